/*
 * Stand-in for the Simple Facebook library's SimpleFacebookConfiguration (sign-in service, not
 * served): keeps what the app configures; only the permissions are used by the stand-in.
 */
package com.sromku.simple.fb;

import com.facebook.login.LoginBehavior;

import java.util.Arrays;
import java.util.List;

public class SimpleFacebookConfiguration {

    String appId;
    String namespace;
    List<Permission> permissions;
    LoginBehavior loginBehavior;

    public static class Builder {

        private final SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration();

        public Builder setAppId(String appId) {
            configuration.appId = appId;
            return this;
        }

        public Builder setNamespace(String namespace) {
            configuration.namespace = namespace;
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            configuration.permissions = Arrays.asList(permissions);
            return this;
        }

        public Builder setLoginBehavior(LoginBehavior loginBehavior) {
            configuration.loginBehavior = loginBehavior;
            return this;
        }

        public SimpleFacebookConfiguration build() {
            // Hands out the object the builder keeps filling, so later setters still change it;
            // the library builds a new one.
            return configuration;
        }
    }
}
