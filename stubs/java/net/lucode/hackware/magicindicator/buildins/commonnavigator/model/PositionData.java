// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData):
// where one title sits inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }
}
