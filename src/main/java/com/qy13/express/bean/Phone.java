/*
 * greenDAO entity for one entered number. It stores phone, area, numOne, numTwo, devider and nu as
 * strings, and tmplID links the row to a template once it is saved there. Apart from accessors it
 * has only an all-field constructor and an empty one.
 */
package com.qy13.express.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 录入的号码；tmplID 为空表示未保存到模板
 */
@Entity
public class Phone {
    /**
     * Leave id null when inserting and the database assigns the next value. A non-null id refers
     * to that existing row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String phone;
    private String area;
    private String numOne;
    private String numTwo;
    private String devider;
    private String nu;
    private String tmplID;

    /**
     * Sets every column at once, id included, in declaration order.
     */
    public Phone(Long id, String phone, String area, String numOne, String numTwo, String devider, String nu,
                 String tmplID) {
        this.id = id;
        this.phone = phone;
        this.area = area;
        this.numOne = numOne;
        this.numTwo = numTwo;
        this.devider = devider;
        this.nu = nu;
        this.tmplID = tmplID;
    }

    /**
     * Leaves every field null, which is the state of a new unsaved number.
     */
    public Phone() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNumOne() {
        return numOne;
    }

    public void setNumOne(String numOne) {
        this.numOne = numOne;
    }

    public String getNumTwo() {
        return numTwo;
    }

    public void setNumTwo(String numTwo) {
        this.numTwo = numTwo;
    }

    public String getDevider() {
        return devider;
    }

    public void setDevider(String devider) {
        this.devider = devider;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getTmplID() {
        return tmplID;
    }

    public void setTmplID(String tmplID) {
        this.tmplID = tmplID;
    }
}
