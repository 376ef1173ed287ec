/*
 * Holds one static, non-final int named as a layout id.
 */
package app.widget2;

public abstract class WidgetIds {
    public static int widgetLayoutId = 2131230982;
}
