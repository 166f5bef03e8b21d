package com.bririzo;

public class ClassListHolder {

    public Class[] clzz = new Class[0];

}
