/*
 * Serializable page of clip entities, plus paging data: a boolean more, an int hasMore, search and
 * recommendation ids, and a time.
 */
package com.ixrazo.baselibrary.data.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 每日精彩数据
 */
public class DailyClipsBean implements Serializable {


    static final long serialVersionUID = 0x000000000000000029l;
    public boolean more;
    public String searchId;
    public String recomId;
    public int hasMore;
    public long time;
    public List<DailyClipsBeanEntity> list;

}
