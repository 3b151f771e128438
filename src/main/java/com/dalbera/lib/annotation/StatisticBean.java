package com.dalbera.lib.annotation;

/**
 * The value of an analytics event that is known only at run time, passed as an argument of a
 * StatisticMethod whose annotation leaves eventValue empty.
 */
public class StatisticBean {

    public String value;

    public StatisticBean(String value) {
        this.value = value;
    }
}
