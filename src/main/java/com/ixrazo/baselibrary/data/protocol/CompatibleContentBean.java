/*
 * Serializable page of clip entities with paging fields, matching DailyClipsBean but carrying a
 * second entity list named content.
 */
package com.ixrazo.baselibrary.data.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 兼容旧代码，影视剧列表
 */
public class CompatibleContentBean implements Serializable {


    static final long serialVersionUID = 0x000000000000000029l;
    public boolean more;
    public String searchId;
    public String recomId;
    public int hasMore;
    public long time;
    public List<DailyClipsBeanEntity> list;
   public List<DailyClipsBeanEntity> content;

}
