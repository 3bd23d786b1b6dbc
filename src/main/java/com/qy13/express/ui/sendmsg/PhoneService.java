/*
 * Wraps the greenDAO Phone table with methods to load, insert, update and delete rows, and with
 * queries on the phone number or on the TmplID template column. A row counts as templated when its
 * TmplID is not empty, not 0 and not null. The opposite conditions are used to list and delete
 * untemplated rows. The DAO is taken from the application's DaoSession when the service is
 * constructed.
 */
package com.qy13.express.ui.sendmsg;

import android.text.TextUtils;

import com.qy13.express.MyApp;
import com.qy13.express.bean.Phone;
import com.qy13.express.db.PhoneDao;
import com.qy13.express.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class PhoneService {
    /**
     * Resolved once, in the field initializer, when each PhoneService is constructed.
     */
    private PhoneDao phoneDao = MyApp.getInstance().getDaoSession().getPhoneDao();

    @Inject
    public PhoneService() {
    }

    //获取所有的phone数据
    public List<Phone> getAllPhones() {
        return phoneDao.loadAll();
    }

    //新增一条数据
    public void addPhone(Phone phone) {
        phoneDao.insert(phone);
    }

    //查询某一模板下对应的数据
    public List<Phone> getPhonesByTmplID(String tmplid) {
        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        q.where(PhoneDao.Properties.TmplID.eq(tmplid));
        return q.list();
    }

    //查询所有包括模板的数据
    public List<Phone> getAllTmplPhones() {
        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        // where combines the three conditions with AND, so a row is kept only if its TmplID is not
        // empty, not 0 and not null.
        q.where(PhoneDao.Properties.TmplID.notEq(""), PhoneDao.Properties.TmplID.notEq(0), PhoneDao.Properties.TmplID.isNotNull());
        return q.list();
    }

    //查询所有不包括模板的数据
    public List<Phone> getUnTmplPhones() {
        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        // whereOr matches a row having any of the three no-template values; results come newest
        // first, by descending Id.
        q.whereOr(PhoneDao.Properties.TmplID.eq(""), PhoneDao.Properties.TmplID.eq(0), PhoneDao.Properties.TmplID.isNull())
                .orderDesc(PhoneDao.Properties.Id);
        return q.list();

    }

    //根据手机号获取数据列表
    public List<Phone> getListByPhone(String phone) {

        // Empty or invalid numbers return a new empty list without querying; PhoneAdapter's repeat
        // check depends on this for such rows.
        if (TextUtils.isEmpty(phone) || !CommonUtil.isTel(phone))
            return new ArrayList<>();

        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        q.where(PhoneDao.Properties.Phone.eq(phone));

        return q.list();

    }

    //删除一条数据
    public void delPhone(Phone phone) {
        phoneDao.delete(phone);
    }

    //通过id删除
    public void delPhone(long id) {
        phoneDao.deleteByKey(id);

    }

    //更新一条数据
    public void updatePhone(Phone phone) {
        phoneDao.update(phone);
    }


    //通过模板删除
    public void delPhonesByTmplID(String tmplid) {
        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        q.where(PhoneDao.Properties.TmplID.eq(tmplid));
        DeleteQuery<Phone> bd = q.buildDelete();
        // Deletes the matching rows with one SQL statement; entities already loaded are left in
        // the session's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    //删除未有模板的要发送的号码
    public void delNoTmplPhones() {
        QueryBuilder<Phone> q = phoneDao.queryBuilder();
        // Unlike getUnTmplPhones, this matches only empty and null TmplID, so rows with TmplID 0
        // are kept.
        q.whereOr(PhoneDao.Properties.TmplID.eq(""), PhoneDao.Properties.TmplID.isNull());
        DeleteQuery<Phone> bd = q.buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    //清空所有栏目下要发送的号码
    public void delAllPhone() {
        phoneDao.deleteAll();
    }
}
