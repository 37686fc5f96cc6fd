/*
 * Stand-in for the Simple Facebook library's Profile (sign-in service, not served): a person of
 * the stand-in's account file. The file gives no home town or location.
 */
package com.sromku.simple.fb.entities;

public class Profile {

    private final String id;
    private final String name;
    private final String email;

    public Profile(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getHometown() {
        return null;
    }

    public String getLocation() {
        return null;
    }

    /** The fields the app asks for; the stand-in answers with all it has. */
    public static class Properties {

        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String LOCATION = "location";
        public static final String HOMETOWN = "hometown";
        public static final String GENDER = "gender";

        public static class Builder {

            private final Properties properties = new Properties();

            public Builder add(String property) {
                // The property is dropped, whereas the library's builder adds it to the set it
                // builds.
                return this;
            }

            public Properties build() {
                return properties;
            }
        }
    }
}
