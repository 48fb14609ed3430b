/*
 * Stand-in for ShareSDK, which no package registry serves; sharing to outside platforms is not rebuilt.
 */
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
