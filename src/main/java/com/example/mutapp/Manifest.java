/*
 * Holds the custom permission name as a constant, nested in a permission class like Android's own
 * Manifest.
 */
package com.example.mutapp;

/**
 * <p>功能:该类定义了权限相关常量
 */
public final class Manifest {
    public static final class permission {
        public static final String mutapp = "getui.permission.GetuiService.com.example.mutapp";
    }
}
