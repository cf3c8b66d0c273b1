package com.zj.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zj.database.dao.EmoticonInfoDao;
import com.zj.database.dao.GroupInfoDao;
import com.zj.database.dao.MessageDao;
import com.zj.database.dao.PrivateChatOwnerDao;
import com.zj.database.dao.SendMsgDao;
import com.zj.database.dao.SessionDao;
import com.zj.database.dao.SessionLastMessageDao;
import com.zj.database.entity.EmoticonInfo;
import com.zj.database.entity.GroupInfoEntity;
import com.zj.database.entity.MessageInfoEntity;
import com.zj.database.entity.PrivateOwnerEntity;
import com.zj.database.entity.SendMessageReqEn;
import com.zj.database.entity.SessionInfoEntity;
import com.zj.database.entity.SessionLastMsgInfo;

/**
 * The local store of the chat: sessions, messages, messages being sent and their summaries.
 * IMDb_Impl is its generated form.
 */
@Database(entities = {SessionInfoEntity.class, MessageInfoEntity.class, SendMessageReqEn.class, SessionLastMsgInfo.class, PrivateOwnerEntity.class, GroupInfoEntity.class, EmoticonInfo.class}, version = 11, exportSchema = false)
public abstract class IMDb extends RoomDatabase {
  public abstract SessionDao sessionDao();

  public abstract MessageDao messageDao();

  public abstract SendMsgDao sendMsgDao();

  public abstract SessionLastMessageDao sessionMsgDao();

  public abstract PrivateChatOwnerDao privateChatOwnerDao();

  public abstract GroupInfoDao groupInfoDao();

  public abstract EmoticonInfoDao emoticonInfoDao();
}
