/*
 * Stand-in for the Simple Facebook library's Permission (sign-in service, not served): the
 * permissions the app asks for at login.
 */
package com.sromku.simple.fb;

public enum Permission {
    PUBLIC_PROFILE,
    EMAIL
}
