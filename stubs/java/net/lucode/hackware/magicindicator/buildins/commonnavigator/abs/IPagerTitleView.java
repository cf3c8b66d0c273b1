// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView):
// one title of the navigator, told when its page is selected or scrolled to.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 to 1 as the page scrolls away. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 to 1 as the page scrolls in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
