/*
 * Device categories whose toString yields lowercase names such as "ctv", not the constant name
 * CTV.
 */
package app.detection.model;

public enum DeviceCategory {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");
    
    private final String deviceCategory;

    private DeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    @Override
    public final String toString() {
        return this.deviceCategory;
    }
}
