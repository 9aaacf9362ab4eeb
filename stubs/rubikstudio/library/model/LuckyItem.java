// Stand-in for the unserved wheel library's rubikstudio.library.model.LuckyItem (one slice of a LuckyWheelView).
package rubikstudio.library.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
