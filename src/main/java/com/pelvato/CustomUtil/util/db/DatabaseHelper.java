/*
 * Defines the local SQLite schema as thirteen CREATE TABLE strings and hands it to Android's
 * SQLiteOpenHelper. The helper calls onCreate when the database file is new and onUpgrade when the
 * stored version is lower than the one given to the constructor. onUpgrade drops every table and
 * rebuilds it through onCreate, so any version bump wipes all local rows. A schema change
 * therefore needs the new or altered statement, its execSQL in onCreate, a matching DROP in
 * onUpgrade and a higher version number, all kept in step.
 */
package com.pelvato.CustomUtil.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * The CREATE strings are built by concatenation, so the spaces and commas between pieces are part
 * of the SQL; for example "version" + " INTEGER DEFAULT " + 1 becomes version INTEGER DEFAULT 1,
 * and the -1 in table_business gives DEFAULT -1. None of the statements use IF NOT EXISTS or
 * REFERENCES, so creating a table that already exists fails, and no table is tied to another by a
 * foreign key.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    // 缓存表
    private static String createCacheTable = "CREATE TABLE table_cache (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE ,key TEXT NOT NULL, value BLOB NOT NULL, time INTEGER NOT NULL);";

    // 消息表
    private static String createMessageTable = "CREATE TABLE table_message (msg_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE ,msg_content TEXT NOT NULL, msg_time INTEGER NOT NULL, msg_data INTEGER NOT NULL, msg_type INTEGER NOT NULL, msg_title TEXT, msg_is_read INTEGER NOT NULL);";
    // 计量单位表
    private static String createGoodsUnitsTable = "CREATE TABLE "
            + "table_goods_units" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY UNIQUE ,"
            + "unit_name" + " TEXT, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "unit_server_id" + " INTEGER);";
    // 线上商品商品表

    private static String createOnlineGoodsTable = "CREATE TABLE "
            + "online_goods_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "online_goods_server_id" + " INTEGER DEFAULT -1, "
            + "online_goods_seller_id" + " INTEGER, "
            + "online_goods_name" + " TEXT, "
            + "online_goods_description" + " TEXT, "
            + "online_goods_categoryid" + " INTEGER DEFAULT -1, "
            + "online_goods_unit_name" + " TEXT, "
            + "online_goods_create_time" + " INTEGER, "
            + "online_goods_sku_number" + " TEXT, "
            + "online_goods_cost_price" + " DOUBLE, "
            + "online_goods_barcode" + " TEXT, "
            + "online_goods_image" + " TEXT, "
            + "online_goods_price" + " DOUBLE, "
            + "online_goods_updata_time" + " INTEGER, "
            + "online_goods_discount" + " DOUBLE, "
            + "online_goods_credits" + " INTEGER, "
            + "version" + " INTEGER DEFAULT " + 1 + ", "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "online_goods_delete" + " INTEGER DEFAULT " + 0
            + ");";

    /**
     * 商品快照表
     */
    private static String createSnapshotGoodsTable = "CREATE TABLE "
            + "snapshot_goods_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "online_goods_seller_id" + " INTEGER, "
            + "online_goods_name" + " TEXT, "
            + "online_goods_description" + " TEXT, "
            + "online_goods_categoryid" + " INTEGER, "
            + "online_goods_sku_number" + " TEXT, "
            + "online_goods_image" + " TEXT, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "online_goods_price" + " DOUBLE, "
            + "online_goods_discount" + " DOUBLE, "
            + "goods_count" + " INTEGER, "
            + "goods_id" + " INTEGER, "
            + "order_id" + " INTEGER, "
            + "online_goods_barcode" + " TEXT"
            + ");";
    // 分类表 ;
    private static String createGoodsCategoryTable = "CREATE TABLE "
            + "goods_category_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY UNIQUE, "
            + "goods_category_sellerid" + " INTEGER, "
            + "goods_category_store_id" + " INTEGER, "
            + "goods_category_code" + " TEXT, "
            + "goods_category_name" + " TEXT, "
            + "goods_category_parentid" + " INTEGER, "
            + "goods_category_path" + " TEXT, "
            + "goods_category_imageurl" + " TEXT, "
            + "goods_category_ordernum" + " INTEGER, "
            + "goods_category_enabled" + " INTEGER, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "goods_category_childcount" + " INTEGER);";

    // 上传日志

    private static String createUploadLogTable = "CREATE TABLE "
            + "upload_log_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "upload_count" + " INTEGER, "
            + "upload_log_success" + " INTEGER, "
            + "upload_log_failure" + " INTEGER, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "upload_log_time" + " INTEGER"
            + ");";
    // 离线上传日志
    private static String createOfflineUploadLogTable = "CREATE TABLE "
            + "offline_upload_log_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "upload_count" + " INTEGER, "
            + "upload_log_success" + " INTEGER, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "upload_log_failure" + " INTEGER, "
            + "upload_log_time" + " INTEGER"
            + ");";
    // 订单表
    private static String createOrderTable = "CREATE TABLE "
            + "order_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "order_id" + " INTEGER DEFAULT -1, "
            + "seller_id" + " INTEGER, "
            + "store_id" + " INTEGER, "
            + "store_name" + " TEXT, "
            + "custom_id" + " INTEGER, "
            + "customer_phonenumber" + " TEXT, "
            + "customer_id_number" + " TEXT, "
            + "prepaid_card_id" + " INTEGER, "
            + "serial_number" + " TEXT, "
            + "description" + " TEXT, "
            + "create_time" + " INTEGER, "
            + "discount" + " DOUBLE, "
            + "discount_info_id" + " INTEGER, "
            + "total_amount" + " DOUBLE, "
            + "receivalbe_amount" + " DOUBLE, "
            + "other_receivable_amount" + " DOUBLE, "
            + "actually_amount" + " DOUBLE, "
            + "discount_amount" + " DOUBLE, "
            + "preference_total_amount" + " DOUBLE, "
            + "consumer_number" + " INTEGER, "
            + "gift_token_total_amount" + " DOUBLE, "
            + "gift_token_count" + " INTEGER, "
            + "goods_total_amount" + " DOUBLE, "
            + "goods_count" + " INTEGER, "
            + "merge_card_payment_amount" + " DOUBLE, "
            + "erase_amount" + " DOUBLE, "
            + "change_amount" + " DOUBLE, "
            + "payment_amount" + " DOUBLE, "
            + "payment_type" + " INTEGER, "
            + "payment_provider" + " TEXT, "
            + "payment_message" + " TEXT, "
            + "version" + " INTEGER, "
            + "payment_time" + " INTEGER, "
            + "auth_method" + " INTEGER, "
            + "outtrade_id" + " TEXT, "
            + "operator_id" + " INTEGER, "
            + "operator_name" + " TEXT, "
            + "invoice_no" + " TEXT, "
            + "postscript" + " TEXT, "
            + "status" + " INTEGER, "
            + "finished_time" + " INTEGER, "
            + "revoke_operator_id" + " INTEGER, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "revoke_operator_name" + " TEXT, "
            + "revoke_remark" + " TEXT, "
            + "revoke_time" + " INTEGER, "
            + "is_up_load" + " INTEGER, "
            + "is_off_line" + " INTEGER"
            + ");";
    /**
     * 订单赠送品表
     */
    private static String createOrderGiftTable = "CREATE TABLE "
            + "order_gift_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "order_id" + " INTEGER, "
            + "gift_token_id" + " INTEGER, "
            + "value_amount" + " DOUBLE, "
            + "name" + " TEXT, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "description" + " TEXT, "
            + "goods_id" + " INTEGER, "
            + "image_url" + " TEXT, "
            + "number" + " TEXT"
            + ");";

    /**
     * 订单操作日志记录
     */

    private static String createOrderLogTable = "CREATE TABLE "
            + "order_log_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "create_time" + " INTEGER, "
            + "remark" + " TEXT, "
            + "order_id" + " INTEGER, "
            + "order_status" + " TEXT, "
            + "local_seller_id" + " INTEGER, "
            + "local_operator_id" + " INTEGER, "
            + "changed_status" + " TEXT, "
            + "operator" + " TEXT"
            + ");";
    // 业务表
    private static String createBusinessTable = "CREATE TABLE "
            + "table_business" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "business_id" + " INTEGER DEFAULT -1, "
            + "business_fail_count" + " INTEGER DEFAULT " + -1 + ", "
            + "seller_id" + " INTEGER, "
            + "store_id" + " INTEGER, "
            + "introduction" + " TEXT, "
            + "image_url_list_collection" + " TEXT, "
            + "link_url" + " TEXT, "
            + "link_title" + " TEXT, "
            + "link_image_url" + " TEXT, "
            + "create_time" + " INTEGER, "
            + "create_name" + " TEXT, "
            + "store_name" + " TEXT, "
            + "logo_image_url" + " TEXT, "
            + "visit_count" + " INTEGER, "
            + "praise_count" + " INTEGER, "
            + "geographical" + " TEXT, "
            + "geographical_longitude" + " TEXT, "
            + "geographical_latitude" + " TEXT, "
            + "equipment_name" + " TEXT, "
            + "local_seller_id" + " INTEGER, "
            + "send_error" + " INTEGER DEFAULT 0"
            + ");";
    // 已读消息表
    private static String createReadNewsTable = "CREATE TABLE "
            + "read_news_table" + " ("
            + BaseColumns._ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + "read_news_tag" + " TEXT, "
            + "read_news_count" + " INTEGER, "
            + "incoming_time" + " INTEGER, "
            + "news_group" + " INTEGER"
            + ");";

    /**
     * The file is named database_name_cache with schema version 44; opening a file stored at a
     * lower version triggers onUpgrade, while a higher stored version goes to SQLiteOpenHelper's
     * onDowngrade, which this class does not override.
     */
    public DatabaseHelper(Context context) {
        super(context, "database_name_cache", null, 44);
    }

    /**
     * Runs once for a new file, inside the transaction SQLiteOpenHelper opens, so if one statement
     * throws, none of the tables are kept. Order is free because no table refers to another.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // table_cache has no UNIQUE on key, so writing the same key twice stores two rows unless
        // callers delete or update first; key, value and time must all be non-null.
        db.execSQL(createCacheTable);
        // In table_message only msg_title may be NULL; an insert missing any other column fails
        // its NOT NULL constraint.
        db.execSQL(createMessageTable);
        // table_goods_units and goods_category_table use INTEGER PRIMARY KEY without
        // AUTOINCREMENT, so an insert keeps the _id it is given and SQLite picks one only when it
        // is omitted; the other eleven tables number rows with AUTOINCREMENT.
        db.execSQL(createGoodsUnitsTable);
        // online_goods_table fills omitted columns with defaults: server id and category id -1,
        // version 1 and delete flag 0, so a row inserted without a server id reads -1 rather than
        // NULL.
        db.execSQL(createOnlineGoodsTable);
        db.execSQL(createGoodsCategoryTable);
        // upload_log_table and offline_upload_log_table hold the same columns in a different
        // order, which matters only to code that reads columns by position.
        db.execSQL(createUploadLogTable);
        db.execSQL(createOfflineUploadLogTable);
        // order_table defaults order_id to -1; its other columns have neither default nor NOT
        // NULL, so omitted fields such as amounts read back as NULL.
        db.execSQL(createOrderTable);
        // snapshot_goods_table repeats goods columns under the same online_goods_ names and adds
        // goods_count, goods_id and order_id; it has no DEFAULT clauses, so absent values are
        // NULL.
        db.execSQL(createSnapshotGoodsTable);
        db.execSQL(createOrderGiftTable);
        db.execSQL(createOrderLogTable);
        // table_business defaults business_id and business_fail_count to -1 and send_error to 0.
        db.execSQL(createBusinessTable);
        // Every table created here has a matching DROP in onUpgrade; a table added here without
        // one would survive the drop step and make its CREATE fail during the rebuild.
        db.execSQL(createReadNewsTable);
    }

    /**
     * Ignores oldVersion and newVersion: any upgrade, even by one step, discards all thirteen
     * tables and their data before recreating them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drops succeed on a file that lacks some of the tables.
        db.execSQL("DROP TABLE IF EXISTS table_cache;");
        db.execSQL("DROP TABLE IF EXISTS table_message;");
        db.execSQL("DROP TABLE IF EXISTS table_goods_units;");
        db.execSQL("DROP TABLE IF EXISTS online_goods_table;");
        db.execSQL("DROP TABLE IF EXISTS goods_category_table;");
        db.execSQL("DROP TABLE IF EXISTS upload_log_table;");
        db.execSQL("DROP TABLE IF EXISTS offline_upload_log_table;");
        db.execSQL("DROP TABLE IF EXISTS order_table;");
        db.execSQL("DROP TABLE IF EXISTS snapshot_goods_table;");
        db.execSQL("DROP TABLE IF EXISTS order_gift_table;");
        db.execSQL("DROP TABLE IF EXISTS order_log_table;");
        db.execSQL("DROP TABLE IF EXISTS table_business;");
        db.execSQL("DROP TABLE IF EXISTS read_news_table;");
        // The rebuild must come after the drops, because the CREATE statements have no IF NOT
        // EXISTS and would fail on a table still present; it runs in the same transaction as the
        // drops.
        onCreate(db);
    }
}
