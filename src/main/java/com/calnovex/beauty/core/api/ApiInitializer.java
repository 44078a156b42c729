/*
 * Static init entry point; its body is empty, so it does nothing.
 */
package com.calnovex.beauty.core.api;

public class ApiInitializer {

    public static void init() {

    }
}
