/*
 * Holds a mutable pair of int coordinates, both 0 until set. toString prints them as "(x, y)", for
 * instance (120, 45).
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * 浮窗位置
 */
public class MiFloatPosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
