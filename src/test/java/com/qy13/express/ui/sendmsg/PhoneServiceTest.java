/*
 * Checks how PhoneService groups stored numbers by template id. Numbers with an id are found and
 * cleared per id, while numbers whose id is empty or null count as unsaved and are listed newest
 * first.
 */
package com.qy13.express.ui.sendmsg;

import static org.junit.Assert.assertEquals;

import com.qy13.express.AppTest;
import com.qy13.express.bean.Phone;

import org.junit.Test;

public class PhoneServiceTest extends AppTest {

    /**
     * Builds a Phone holding only a number and a template id.
     */
    private static Phone phone(String number, String tmplId) {
        Phone p = new Phone();
        p.setPhone(number);
        p.setTmplID(tmplId);
        return p;
    }

    @Test
    public void numbersAreFoundByTemplateAndClearingTouchesOnlyThatTemplate() {
        PhoneService service = new PhoneService();
        service.addPhone(phone("13900000001", "7"));
        service.addPhone(phone("13900000002", "7"));
        service.addPhone(phone("13900000003", "8"));
        // Both the empty and the null template id count as no template below.
        service.addPhone(phone("13900000004", ""));
        service.addPhone(phone("13900000005", null));

        assertEquals(2, service.getPhonesByTmplID("7").size());
        assertEquals(3, service.getAllTmplPhones().size());
        // unsaved numbers, newest first
        assertEquals("13900000005", service.getUnTmplPhones().get(0).getPhone());
        assertEquals(2, service.getUnTmplPhones().size());

        // Clearing template 7 leaves template 8 and both unsaved numbers.
        service.delPhonesByTmplID("7");
        assertEquals(0, service.getPhonesByTmplID("7").size());
        assertEquals(1, service.getPhonesByTmplID("8").size());
        assertEquals(2, service.getUnTmplPhones().size());

        service.delNoTmplPhones();
        // Only the template 8 number remains.
        assertEquals(1, service.getAllPhones().size());
    }

    @Test
    public void numbersAreLookedUpOnlyWhenValid() {
        PhoneService service = new PhoneService();
        service.addPhone(phone("13900000009", ""));
        assertEquals(1, service.getListByPhone("13900000009").size());
        // A ten-digit prefix of a stored number finds nothing.
        assertEquals(0, service.getListByPhone("1390000000").size());
    }
}
