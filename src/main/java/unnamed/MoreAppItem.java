/*
 * Plain data record for one listed app: six text fields and an int, each readable directly because
 * all are public, and also through getter and setter pairs.
 */
package unnamed;

public class MoreAppItem {
    public String appName;
    public String appLogo;
    public String appPackageName;
    public String appBanner;
    public String appShortDescription;
    public String appFullDescription;
    /**
     * Defaults to 0 until set; the setter stores any int without a range check.
     */
    public int appAdMarketing;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getAppShortDescription() {
        return appShortDescription;
    }

    public void setAppShortDescription(String appShortDescription) {
        this.appShortDescription = appShortDescription;
    }

    /**
     * The full description has a setter but no getter, so it can only be read through the public
     * field.
     */
    public void setAppFullDescription(String appFullDescription) {
        this.appFullDescription = appFullDescription;
    }

    public int getAppAdMarketing() {
        return appAdMarketing;
    }

    public void setAppAdMarketing(int appAdMarketing) {
        this.appAdMarketing = appAdMarketing;
    }
}
