// Stand-in for codbking DateType (the picker is always year-month-day).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD
}
