/*
 * Defines the SQLite schema behind the IMDb database and hands out the data-access objects that
 * work on it. The open helper built in createOpenHelper creates seven tables on first install,
 * checks each table's shape after an upgrade, and wires the invalidation tracker when the file is
 * opened. Seven getters each build their DAO lazily on first use and hand back that same instance
 * on later calls. clearAllTables empties every table in one transaction, then checkpoints and
 * compacts the file. The table names appear in four places (create, drop, tracker, clear), and
 * adding a table means editing all four.
 */
package com.zj.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zj.database.dao.EmoticonInfoDao;
import com.zj.database.dao.EmoticonInfoDao_Impl;
import com.zj.database.dao.GroupInfoDao;
import com.zj.database.dao.GroupInfoDao_Impl;
import com.zj.database.dao.MessageDao;
import com.zj.database.dao.MessageDao_Impl;
import com.zj.database.dao.PrivateChatOwnerDao;
import com.zj.database.dao.PrivateChatOwnerDao_Impl;
import com.zj.database.dao.SendMsgDao;
import com.zj.database.dao.SendMsgDao_Impl;
import com.zj.database.dao.SessionDao;
import com.zj.database.dao.SessionDao_Impl;
import com.zj.database.dao.SessionLastMessageDao;
import com.zj.database.dao.SessionLastMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete IMDb implementation: it holds one cached instance per DAO type and supplies the open
 * helper and invalidation tracker that the base class asks for through the overridden factory
 * methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMDb_Impl extends IMDb {
  // The DAO cache fields are volatile so that a thread reading a non-null value outside the lock
  // in the getters below also sees a fully built DAO.
  private volatile SessionDao _sessionDao;

  private volatile MessageDao _messageDao;

  private volatile SendMsgDao _sendMsgDao;

  private volatile SessionLastMessageDao _sessionLastMessageDao;

  private volatile PrivateChatOwnerDao _privateChatOwnerDao;

  private volatile GroupInfoDao _groupInfoDao;

  private volatile EmoticonInfoDao _emoticonInfoDao;

  // Builds the open helper that creates, upgrades and opens the database file; the delegate below
  // supplies the schema, and the helper decides which of its hooks to call.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 11. The first hash string must equal the one
    // written into room_master_table in createAllTables, because the stored value is compared with
    // the expected one when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs on a fresh database, or after dropAllTables during a destructive rebuild; IF NOT
      // EXISTS lets it run over tables that already exist without error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by groupId, so inserting a second row with the same groupId conflicts with the
        // first rather than adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `ownerName` TEXT, `ownerId` INTEGER NOT NULL, `groupMemberNum` INTEGER NOT NULL, `logo` TEXT, `description` TEXT, `disturbStatus` INTEGER NOT NULL, `top` INTEGER NOT NULL, `groupStatus` INTEGER NOT NULL, `income` INTEGER NOT NULL, `questionNum` INTEGER NOT NULL, `role` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // The messages table is keyed by the client-side id clientMsgId, not by msgId, so a row
        // can be stored before any msgId value is known; ownerId is the only nullable INTEGER
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`channelKey` TEXT NOT NULL, `clientMsgId` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `ownerId` INTEGER, `msgId` INTEGER NOT NULL, `sendTime` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `systemMsgType` TEXT, `msgType` TEXT, `countryCode` TEXT NOT NULL, `textContent` TEXT, `imgContent` TEXT, `videoContent` TEXT, `audioContent` TEXT, `ccVideoContent` TEXT, `questionContent` TEXT, `liveMessage` TEXT, `answerMsg` TEXT, `sender` TEXT, `replyMsg` TEXT, `extContent` TEXT, `emotionMessage` TEXT, `giftMessage` TEXT, `status` INTEGER NOT NULL, `sendingState` INTEGER NOT NULL, PRIMARY KEY(`clientMsgId`))");
        // Shares clientMsgId as its key with messages, so one client id maps to at most one row in
        // each table; the five flag columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sendingMsg` (`key` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `clientMsgId` TEXT NOT NULL, `msgType` TEXT, `content` TEXT, `replyMsgId` INTEGER, `answerMsgType` TEXT, `url` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `coinsNum` INTEGER, `diamondNum` INTEGER, `replyMsg` TEXT, `emotionMessage` TEXT, `giftMessage` TEXT, `localFilePath` TEXT, `autoRetryResend` INTEGER NOT NULL, `sendWithoutState` INTEGER NOT NULL, `autoResendWhenBootStart` INTEGER NOT NULL, `ignoreConnectionState` INTEGER NOT NULL, `ignoreSendConditionState` INTEGER NOT NULL, `tempFilePath` TEXT, PRIMARY KEY(`clientMsgId`))");
        // The only table keyed by a TEXT column named key; every other column except the counts
        // and ids marked nullable may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionMsgInfo` (`key` TEXT NOT NULL, `tabType` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `targetUserId` INTEGER NOT NULL, `newMsg` TEXT, `replyMeQuesMsgId` INTEGER, `replyMeMsgId` INTEGER, `ownerMsgId` INTEGER, `ownerReplyMsgId` INTEGER, `msgNum` INTEGER NOT NULL, `questionNum` INTEGER NOT NULL, `totalRewardNum` INTEGER, `unreadQuesNum` INTEGER, PRIMARY KEY(`key`))");
        // groupId is the primary key yet nullable here, which validateMigration mirrors by
        // expecting notNull false with key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `private_owner` (`groupId` INTEGER, `ownerId` INTEGER NOT NULL, `ownerName` TEXT, `avatar` TEXT, PRIMARY KEY(`groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupStatus` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `ownerId` INTEGER NOT NULL, `groupStatus` INTEGER, `noticeTime` INTEGER, `description` TEXT, `activityTime` INTEGER, PRIMARY KEY(`groupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emoticonInfo` (`id` INTEGER NOT NULL, `icon` TEXT, `url` TEXT, `packId` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42 that records the schema identity; INSERT
        // OR REPLACE overwrites that row instead of failing on the second run.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"583e91a864a92013cb654ca06ab60609\")");
      }

      // Drops exactly the seven data tables created above but leaves room_master_table, whose row
      // createAllTables replaces on the rebuild that follows.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `sendingMsg`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionMsgInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `private_owner`");
        _db.execSQL("DROP TABLE IF EXISTS `groupStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `emoticonInfo`");
      }

      // Runs after the tables are created on a new file; each registered callback is notified in
      // list order, and a null callback list is skipped.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after any create or upgrade has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both may query through this database.
        mDatabase = _db;
        // Sets up change tracking on this connection so that writes to the tables named in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations run: for each of the seven tables it builds the expected layout,
      // reads the actual layout from the file, and throws on the first table that differs, so
      // later tables are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity matches the column count, 13 for sessions; the other tables
        // follow the same pattern with 25, 23, 14, 4, 7 and 4.
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, declared type, notNull and position in the primary key, with
        // 0 meaning not part of the key; here groupId is INTEGER NOT NULL and the first key
        // column.
        _columnsSessions.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1));
        _columnsSessions.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsSessions.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsSessions.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsSessions.put("groupMemberNum", new TableInfo.Column("groupMemberNum", "INTEGER", true, 0));
        _columnsSessions.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsSessions.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSessions.put("disturbStatus", new TableInfo.Column("disturbStatus", "INTEGER", true, 0));
        _columnsSessions.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
        _columnsSessions.put("groupStatus", new TableInfo.Column("groupStatus", "INTEGER", true, 0));
        _columnsSessions.put("income", new TableInfo.Column("income", "INTEGER", true, 0));
        _columnsSessions.put("questionNum", new TableInfo.Column("questionNum", "INTEGER", true, 0));
        _columnsSessions.put("role", new TableInfo.Column("role", "INTEGER", true, 0));
        // No foreign keys or indices are declared, so an existing table that gained an index would
        // no longer equal this expected layout.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        // Reads the live column, foreign-key and index list for the table from the opened file.
        final TableInfo _existingSessions = TableInfo.read(_db, "sessions");
        // Any mismatch fails the open. For example, a migration that leaves out the role column
        // yields a 12-column table, equality fails, and the exception prints both layouts.
        if (! _infoSessions.equals(_existingSessions)) {
          throw new IllegalStateException("Migration didn't properly handle sessions(com.zj.database.entity.SessionInfoEntity).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        // Expected layout for messages: 25 columns, with clientMsgId as key position 1 and
        // channelKey, messageType and countryCode as non-null TEXT.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(25);
        _columnsMessages.put("channelKey", new TableInfo.Column("channelKey", "TEXT", true, 0));
        _columnsMessages.put("clientMsgId", new TableInfo.Column("clientMsgId", "TEXT", true, 1));
        _columnsMessages.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsMessages.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", false, 0));
        _columnsMessages.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 0));
        _columnsMessages.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0));
        _columnsMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0));
        _columnsMessages.put("systemMsgType", new TableInfo.Column("systemMsgType", "TEXT", false, 0));
        _columnsMessages.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0));
        _columnsMessages.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0));
        _columnsMessages.put("textContent", new TableInfo.Column("textContent", "TEXT", false, 0));
        _columnsMessages.put("imgContent", new TableInfo.Column("imgContent", "TEXT", false, 0));
        _columnsMessages.put("videoContent", new TableInfo.Column("videoContent", "TEXT", false, 0));
        _columnsMessages.put("audioContent", new TableInfo.Column("audioContent", "TEXT", false, 0));
        _columnsMessages.put("ccVideoContent", new TableInfo.Column("ccVideoContent", "TEXT", false, 0));
        _columnsMessages.put("questionContent", new TableInfo.Column("questionContent", "TEXT", false, 0));
        _columnsMessages.put("liveMessage", new TableInfo.Column("liveMessage", "TEXT", false, 0));
        _columnsMessages.put("answerMsg", new TableInfo.Column("answerMsg", "TEXT", false, 0));
        _columnsMessages.put("sender", new TableInfo.Column("sender", "TEXT", false, 0));
        _columnsMessages.put("replyMsg", new TableInfo.Column("replyMsg", "TEXT", false, 0));
        _columnsMessages.put("extContent", new TableInfo.Column("extContent", "TEXT", false, 0));
        _columnsMessages.put("emotionMessage", new TableInfo.Column("emotionMessage", "TEXT", false, 0));
        _columnsMessages.put("giftMessage", new TableInfo.Column("giftMessage", "TEXT", false, 0));
        _columnsMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMessages.put("sendingState", new TableInfo.Column("sendingState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(com.zj.database.entity.MessageInfoEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Expected layout for sendingMsg: 23 columns, key clientMsgId; height, width, duration and
        // the five flags must be NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsSendingMsg = new HashMap<String, TableInfo.Column>(23);
        _columnsSendingMsg.put("key", new TableInfo.Column("key", "TEXT", true, 0));
        _columnsSendingMsg.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsSendingMsg.put("clientMsgId", new TableInfo.Column("clientMsgId", "TEXT", true, 1));
        _columnsSendingMsg.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0));
        _columnsSendingMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSendingMsg.put("replyMsgId", new TableInfo.Column("replyMsgId", "INTEGER", false, 0));
        _columnsSendingMsg.put("answerMsgType", new TableInfo.Column("answerMsgType", "TEXT", false, 0));
        _columnsSendingMsg.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSendingMsg.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsSendingMsg.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsSendingMsg.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsSendingMsg.put("coinsNum", new TableInfo.Column("coinsNum", "INTEGER", false, 0));
        _columnsSendingMsg.put("diamondNum", new TableInfo.Column("diamondNum", "INTEGER", false, 0));
        _columnsSendingMsg.put("replyMsg", new TableInfo.Column("replyMsg", "TEXT", false, 0));
        _columnsSendingMsg.put("emotionMessage", new TableInfo.Column("emotionMessage", "TEXT", false, 0));
        _columnsSendingMsg.put("giftMessage", new TableInfo.Column("giftMessage", "TEXT", false, 0));
        _columnsSendingMsg.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0));
        _columnsSendingMsg.put("autoRetryResend", new TableInfo.Column("autoRetryResend", "INTEGER", true, 0));
        _columnsSendingMsg.put("sendWithoutState", new TableInfo.Column("sendWithoutState", "INTEGER", true, 0));
        _columnsSendingMsg.put("autoResendWhenBootStart", new TableInfo.Column("autoResendWhenBootStart", "INTEGER", true, 0));
        _columnsSendingMsg.put("ignoreConnectionState", new TableInfo.Column("ignoreConnectionState", "INTEGER", true, 0));
        _columnsSendingMsg.put("ignoreSendConditionState", new TableInfo.Column("ignoreSendConditionState", "INTEGER", true, 0));
        _columnsSendingMsg.put("tempFilePath", new TableInfo.Column("tempFilePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendingMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendingMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendingMsg = new TableInfo("sendingMsg", _columnsSendingMsg, _foreignKeysSendingMsg, _indicesSendingMsg);
        final TableInfo _existingSendingMsg = TableInfo.read(_db, "sendingMsg");
        if (! _infoSendingMsg.equals(_existingSendingMsg)) {
          throw new IllegalStateException("Migration didn't properly handle sendingMsg(com.zj.database.entity.SendMessageReqEn).\n"
                  + " Expected:\n" + _infoSendingMsg + "\n"
                  + " Found:\n" + _existingSendingMsg);
        }
        // Expected layout for SessionMsgInfo: 14 columns keyed by key; totalRewardNum and
        // unreadQuesNum are the nullable counts, while msgNum and questionNum are not.
        final HashMap<String, TableInfo.Column> _columnsSessionMsgInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsSessionMsgInfo.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsSessionMsgInfo.put("tabType", new TableInfo.Column("tabType", "TEXT", true, 0));
        _columnsSessionMsgInfo.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
        _columnsSessionMsgInfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsSessionMsgInfo.put("targetUserId", new TableInfo.Column("targetUserId", "INTEGER", true, 0));
        _columnsSessionMsgInfo.put("newMsg", new TableInfo.Column("newMsg", "TEXT", false, 0));
        _columnsSessionMsgInfo.put("replyMeQuesMsgId", new TableInfo.Column("replyMeQuesMsgId", "INTEGER", false, 0));
        _columnsSessionMsgInfo.put("replyMeMsgId", new TableInfo.Column("replyMeMsgId", "INTEGER", false, 0));
        _columnsSessionMsgInfo.put("ownerMsgId", new TableInfo.Column("ownerMsgId", "INTEGER", false, 0));
        _columnsSessionMsgInfo.put("ownerReplyMsgId", new TableInfo.Column("ownerReplyMsgId", "INTEGER", false, 0));
        _columnsSessionMsgInfo.put("msgNum", new TableInfo.Column("msgNum", "INTEGER", true, 0));
        _columnsSessionMsgInfo.put("questionNum", new TableInfo.Column("questionNum", "INTEGER", true, 0));
        _columnsSessionMsgInfo.put("totalRewardNum", new TableInfo.Column("totalRewardNum", "INTEGER", false, 0));
        _columnsSessionMsgInfo.put("unreadQuesNum", new TableInfo.Column("unreadQuesNum", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionMsgInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionMsgInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionMsgInfo = new TableInfo("SessionMsgInfo", _columnsSessionMsgInfo, _foreignKeysSessionMsgInfo, _indicesSessionMsgInfo);
        final TableInfo _existingSessionMsgInfo = TableInfo.read(_db, "SessionMsgInfo");
        if (! _infoSessionMsgInfo.equals(_existingSessionMsgInfo)) {
          throw new IllegalStateException("Migration didn't properly handle SessionMsgInfo(com.zj.database.entity.SessionLastMsgInfo).\n"
                  + " Expected:\n" + _infoSessionMsgInfo + "\n"
                  + " Found:\n" + _existingSessionMsgInfo);
        }
        // Expected layout for private_owner: 4 columns whose key groupId is nullable, matching its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPrivateOwner = new HashMap<String, TableInfo.Column>(4);
        _columnsPrivateOwner.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 1));
        _columnsPrivateOwner.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsPrivateOwner.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsPrivateOwner.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivateOwner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivateOwner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateOwner = new TableInfo("private_owner", _columnsPrivateOwner, _foreignKeysPrivateOwner, _indicesPrivateOwner);
        final TableInfo _existingPrivateOwner = TableInfo.read(_db, "private_owner");
        if (! _infoPrivateOwner.equals(_existingPrivateOwner)) {
          throw new IllegalStateException("Migration didn't properly handle private_owner(com.zj.database.entity.PrivateOwnerEntity).\n"
                  + " Expected:\n" + _infoPrivateOwner + "\n"
                  + " Found:\n" + _existingPrivateOwner);
        }
        // Expected layout for groupStatus: 7 columns; groupStatus, noticeTime and activityTime are
        // nullable integers here, although sessions declares its groupStatus column NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGroupStatus = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupStatus.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1));
        _columnsGroupStatus.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsGroupStatus.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0));
        _columnsGroupStatus.put("groupStatus", new TableInfo.Column("groupStatus", "INTEGER", false, 0));
        _columnsGroupStatus.put("noticeTime", new TableInfo.Column("noticeTime", "INTEGER", false, 0));
        _columnsGroupStatus.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsGroupStatus.put("activityTime", new TableInfo.Column("activityTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupStatus = new TableInfo("groupStatus", _columnsGroupStatus, _foreignKeysGroupStatus, _indicesGroupStatus);
        final TableInfo _existingGroupStatus = TableInfo.read(_db, "groupStatus");
        if (! _infoGroupStatus.equals(_existingGroupStatus)) {
          throw new IllegalStateException("Migration didn't properly handle groupStatus(com.zj.database.entity.GroupInfoEntity).\n"
                  + " Expected:\n" + _infoGroupStatus + "\n"
                  + " Found:\n" + _existingGroupStatus);
        }
        // Expected layout for emoticonInfo: 4 columns keyed by a non-null id, with packId
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsEmoticonInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsEmoticonInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmoticonInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsEmoticonInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsEmoticonInfo.put("packId", new TableInfo.Column("packId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmoticonInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmoticonInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmoticonInfo = new TableInfo("emoticonInfo", _columnsEmoticonInfo, _foreignKeysEmoticonInfo, _indicesEmoticonInfo);
        final TableInfo _existingEmoticonInfo = TableInfo.read(_db, "emoticonInfo");
        if (! _infoEmoticonInfo.equals(_existingEmoticonInfo)) {
          throw new IllegalStateException("Migration didn't properly handle emoticonInfo(com.zj.database.entity.EmoticonInfo).\n"
                  + " Expected:\n" + _infoEmoticonInfo + "\n"
                  + " Found:\n" + _existingEmoticonInfo);
        }
      }
    }, "583e91a864a92013cb654ca06ab60609", "cd6bd8c024b34ad195640291a429e913");
    // The file name and the callback go into the helper configuration, so the create, upgrade and
    // open hooks above run against the database of that name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Uses whichever helper factory the database configuration carries, so the SQLite backend can
    // be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes can notify observers; a table missing from this list would never
  // trigger change notifications.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the CREATE statements exactly, including case, such as SessionMsgInfo
    // and private_owner.
    return new InvalidationTracker(this, "sessions","messages","sendingMsg","SessionMsgInfo","private_owner","groupStatus","emoticonInfo");
  }

  // Deletes every row from all seven tables but keeps the schema and the master-table row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below can take a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together, so after a failure partway through, endTransaction
      // rolls back and no table is left half-cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `sendingMsg`");
      _db.execSQL("DELETE FROM `SessionMsgInfo`");
      _db.execSQL("DELETE FROM `private_owner`");
      _db.execSQL("DELETE FROM `groupStatus`");
      _db.execSQL("DELETE FROM `emoticonInfo`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // cleanup steps.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before it is compacted;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this is called within an outer
      // transaction the deletes wait for that commit and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one shared SessionDao for this database, built on first use and bound to this
  // instance; the other six getters follow the same pattern.
  @Override
  public SessionDao sessionDao() {
    // Fast path with no lock once the DAO exists; the volatile read makes the published instance
    // visible.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      // Locking on the database instance serialises first construction across all seven getters,
      // since every getter takes the same lock.
      synchronized(this) {
        // The second check stops two threads that both saw null from each building a DAO and
        // overwriting the other's instance.
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  // Same lazy, locked construction, giving one MessageDao per database.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same lazy, locked construction, giving one SendMsgDao per database.
  @Override
  public SendMsgDao sendMsgDao() {
    if (_sendMsgDao != null) {
      return _sendMsgDao;
    } else {
      synchronized(this) {
        if(_sendMsgDao == null) {
          _sendMsgDao = new SendMsgDao_Impl(this);
        }
        return _sendMsgDao;
      }
    }
  }

  // The getter name differs from its type; it returns the single cached SessionLastMessageDao.
  @Override
  public SessionLastMessageDao sessionMsgDao() {
    if (_sessionLastMessageDao != null) {
      return _sessionLastMessageDao;
    } else {
      synchronized(this) {
        if(_sessionLastMessageDao == null) {
          _sessionLastMessageDao = new SessionLastMessageDao_Impl(this);
        }
        return _sessionLastMessageDao;
      }
    }
  }

  // Same lazy, locked construction, giving one PrivateChatOwnerDao per database.
  @Override
  public PrivateChatOwnerDao privateChatOwnerDao() {
    if (_privateChatOwnerDao != null) {
      return _privateChatOwnerDao;
    } else {
      synchronized(this) {
        if(_privateChatOwnerDao == null) {
          _privateChatOwnerDao = new PrivateChatOwnerDao_Impl(this);
        }
        return _privateChatOwnerDao;
      }
    }
  }

  // Same lazy, locked construction, giving one GroupInfoDao per database.
  @Override
  public GroupInfoDao groupInfoDao() {
    if (_groupInfoDao != null) {
      return _groupInfoDao;
    } else {
      synchronized(this) {
        if(_groupInfoDao == null) {
          _groupInfoDao = new GroupInfoDao_Impl(this);
        }
        return _groupInfoDao;
      }
    }
  }

  // Same lazy, locked construction, giving one EmoticonInfoDao per database; once built, it is
  // never replaced while this instance lives.
  @Override
  public EmoticonInfoDao emoticonInfoDao() {
    if (_emoticonInfoDao != null) {
      return _emoticonInfoDao;
    } else {
      synchronized(this) {
        if(_emoticonInfoDao == null) {
          _emoticonInfoDao = new EmoticonInfoDao_Impl(this);
        }
        return _emoticonInfoDao;
      }
    }
  }
}
