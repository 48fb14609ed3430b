/*
 * Keeps a local SQLite copy of goods, goods units and categories, orders with their snapshot
 * goods, gift tokens and status logs, business posts, upload statistics and a key/value byte
 * cache. An instance reads the signed-in customer from the shared SerializableCache when it is
 * built, and again in refreshSession. It stamps the resulting seller and operator ids into
 * local_seller_id and local_operator_id on the rows it writes, and most reads filter on
 * local_seller_id. Most public methods first call openDatabase to fetch the connection from
 * DatabaseManager, then bind values through ContentValues or placeholder arguments. Order rows are
 * written from TradeRecord getters and read back through the matching setters, using the same
 * getter/column pairs in every insert, save, update and read path. Cursors that are returned
 * belong to the caller, while cursors used internally are closed before returning.
 */
package com.pelvato.CustomUtil.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.analytics.agent.AnalyticsAgent;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.core.contract.VersionInfo;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGifttokenDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderLogDTO;
import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.dto.GoodsUnitDTO;
import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.CommonUtils;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Local SQLite storage for goods, orders, business posts and upload logs,
 * scoped to the seller of the signed-in operator.
 */
public final class LocalDataStore {

    /**
     * Needed only to reach DatabaseManager and to report caught errors through AnalyticsAgent; it
     * is held for the life of this object.
     */
    private Context context;

    /**
     * Local id of the signed-in customer, written into local_operator_id on inserted rows. It
     * stays -2 when the session holds no customer or the customer has no id, so rows written then
     * carry -2.
     */
    private long operatorId = -2;

    /**
     * Scope key used by almost every query and write through local_seller_id. It stays -2 until a
     * customer with a seller id is found, and while it is -2 the store reads and writes only rows
     * tagged -2.
     */
    private long sellerId = -2;

    /**
     * Connection handed out by DatabaseManager; null until openDatabase runs. The private helpers,
     * findOrderLocalId, searchOnlineGoods, insertSnapshotGoods and existsSnapshotGoods use it
     * without opening it themselves. They therefore need an earlier call on this instance to have
     * set it.
     */
    private SQLiteDatabase database;

    /**
     * Shared session cache from which the signed-in customer is read; refreshSession replaces it
     * with the current singleton.
     */
    private SerializableCache session;

    /**
     * Reads the ids only once. If the customer changes later, refreshSession must run before the
     * new seller's rows become visible, since every seller filter uses the captured sellerId.
     */
    public LocalDataStore(Context context){
        this.context = context;
        session = SerializableCache.getInstance();

        // The lookup passes this object along with the class key; a null result leaves both ids at
        // -2.
        CustomerDTO operator = (CustomerDTO) session.get(CustomerDTO.class, this);
        if(operator != null){
            if(operator.getId() != null){
                operatorId = operator.getId();
            }
            // The guard looks at the seller object and its id, while the stored value comes from
            // operator.getStoreId(). Rows are therefore scoped by the store id the customer
            // reports.
            if(operator.getSeller() != null && operator.getSeller().getId() != null){
                sellerId = operator.getStoreId();
            }
        }
    }

    /**
     * Joins list elements with commas so an image URL list fits one text column;
     * queryUnsyncedBusinesses splits it back on ','. Example: [u1, u2, u3] gives "u1,u2,u3". An
     * empty list gives an empty string, and a null list gives null, which stores SQL NULL. A URL
     * that itself contains a comma would come back as two entries.
     */
    private static String StringJoin(List list){
        if(list == null){
            return null;
        }
        // The flag turns true after the first element, so a separator goes only between elements,
        // never before the first or after the last.
        boolean flag = false;
        StringBuilder sb = new StringBuilder();
        for (Object obj : list) {
            if (flag) {
                sb.append(",");
            } else {
                flag = true;
            }
            // StringBuilder.append(Object) writes a null element as the text "null".
            sb.append(obj);
        }
        return sb.toString();
    }

    /**
     * Writes one order_gift_table row per token, each tagged with the given order row id and the
     * current seller and operator. All rows go inside one transaction so the batch commits
     * together. SQLiteDatabase.insert reports a failed row as -1 rather than throwing, and that
     * result is not checked here, so such a row is simply missing while the rest commit.
     */
    private void saveGiftTokens(ArrayList<ReceiptsOrderGifttokenDTO> giftTokens, long orderId){
        database.beginTransaction();
        for(ReceiptsOrderGifttokenDTO item: giftTokens){
            ContentValues values = new ContentValues();
            values.put("order_id", orderId);
            values.put("gift_token_id", item.getGiftTokenId());
            values.put("value_amount", item.getValueAmount());
            values.put("name", item.getName());
            values.put("description", item.getDescription());
            values.put("goods_id", item.getGoodsId());
            values.put("image_url", item.getImageUrl());
            values.put("number", item.getNumber());

            values.put("local_seller_id", sellerId);
            values.put("local_operator_id", operatorId);

            database.insert("order_gift_table", null, values);
        }

        // Marking the transaction successful before endTransaction is what commits it; ending
        // without this mark would roll back every token in the batch.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Tells insertBusinesses whether a post with this server id is already stored for the current
     * seller. A null id answers true, so posts without a server id are never inserted through that
     * path.
     */
    private boolean hasBusiness(Long businessId){
        if(businessId == null){
            return true;
        }

        boolean flag = false;
        // Arguments bind in clause order: the seller id first, then the business id.
        Cursor cursor = database.query("table_business", null, "local_seller_id =? AND business_id =?", new String[]{String.valueOf(sellerId), String.valueOf(businessId)}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    flag = true;
                }
            } finally {
                cursor.close();
            }
        }

        return flag;
    }

    /**
     * Resolves a unit by exact name within the current seller. When several rows share the name,
     * the loop keeps overwriting and the last row the cursor returns wins. No match gives null,
     * which findOnlineGoods and queryUnsyncedGoods replace with a name-only unit.
     */
    private GoodsUnitDTO findGoodsUnit(String name){
        GoodsUnitDTO goodsUnit = null;
        Cursor query = database.query("table_goods_units", null, "unit_name =? AND local_seller_id =? ", new String[]{name, String.valueOf(sellerId)}, null, null, null);
        if(query != null){
            try {
                if(query.getCount() > 0){
                    for(boolean flag = query.moveToFirst(); flag; flag = query.moveToNext()){
                        goodsUnit = new GoodsUnitDTO();
                        goodsUnit.setId(query.getLong(query.getColumnIndex("_id")));
                        goodsUnit.setName(query.getString(query.getColumnIndex("unit_name")));
                    }
                }
            }finally {
                query.close();
            }
        }
        return goodsUnit;
    }

    /**
     * Batch version of insertOrderLog inside one transaction. The order_id column gets each log's
     * own getOrderId() as given, whereas saveOrderLogs first translates it to the local order row
     * id. loadOrderLogs looks logs up by that local row id.
     */
    private void insertOrderLogs(ArrayList<ReceiptsOrderLogDTO> orderLogDTOs){
        database.beginTransaction();
        for(ReceiptsOrderLogDTO orderLog : orderLogDTOs){
            ContentValues log = new ContentValues();
            // create_time is left out when the log has no time, so the column takes its table
            // default instead of 0.
            if(orderLog.getCreatedTime() != null){
                log.put("create_time", orderLog.getCreatedTime().getTime());
            }
            log.put("remark", orderLog.getRemark());
            log.put("order_id", orderLog.getOrderId());
            log.put("order_status", orderLog.getOrderStatus());
            log.put("changed_status", orderLog.getChangedStatus());
            log.put("operator", orderLog.getOperator());
            log.put("local_operator_id", operatorId);
            log.put("local_seller_id", sellerId);
            database.insert("order_log_table", null, log);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * True when a live goods row (online_goods_delete = 0) with this local _id belongs to the
     * current seller. saveOnlineGoods uses it to choose between update and insert, so a
     * soft-deleted row is never updated and the goods is inserted as a new row instead.
     */
    private boolean existsOnlineGoods(long localId){
        boolean flag = false;
        Cursor cursor = database.query("online_goods_table", new String[]{"_id"}, "_id =? AND local_seller_id =? AND online_goods_delete =? ", new String[]{String.valueOf(localId), String.valueOf(sellerId), "0"}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    flag = true;
                }
            }finally {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Same check keyed by server id, used by saveOnlineGoodsByServerId. Soft-deleted rows with
     * that server id do not count, so a server record whose local copy was soft-deleted gets a
     * fresh row.
     */
    private boolean existsOnlineGoodsByServerId(long serverId){
        boolean flag = false;
        Cursor cursor = database.query("online_goods_table", new String[]{"online_goods_server_id"}, "online_goods_server_id =? AND local_seller_id =? AND online_goods_delete =? ", new String[]{String.valueOf(serverId), String.valueOf(sellerId), "0"}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    flag = true;
                }
            }finally {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Private twin of loadGoodsCategory without openDatabase, called while a goods cursor is still
     * open. A stored goods_category_enabled of 1 yields enabled true, and any other number yields
     * false. Returns null when the id is unknown for this seller.
     */
    private GoodsCategoryDTO findGoodsCategory(long goodsCatefgoryId){
        GoodsCategoryDTO goodsCategory = null;

        Cursor cursor = database.query("goods_category_table", null, "_id =? AND local_seller_id =? ", new String[]{String.valueOf(goodsCatefgoryId), String.valueOf(sellerId)}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        goodsCategory = new GoodsCategoryDTO();
                        goodsCategory.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        goodsCategory.setSellerId(cursor.getLong(cursor.getColumnIndex("goods_category_sellerid")));
                        goodsCategory.setStoreId(cursor.getLong(cursor.getColumnIndex("goods_category_store_id")));
                        goodsCategory.setCode(cursor.getString(cursor.getColumnIndex("goods_category_code")));
                        goodsCategory.setName(cursor.getString(cursor.getColumnIndex("goods_category_name")));
                        goodsCategory.setParentId(cursor.getLong(cursor.getColumnIndex("goods_category_parentid")));
                        goodsCategory.setPath(cursor.getString(cursor.getColumnIndex("goods_category_path")));
                        goodsCategory.setImageUrl(cursor.getString(cursor.getColumnIndex("goods_category_imageurl")));
                        goodsCategory.setOrderNum(cursor.getInt(cursor.getColumnIndex("goods_category_ordernum")));
                        goodsCategory.setEnabled(cursor.getInt(cursor.getColumnIndex("goods_category_enabled")) ==1);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return goodsCategory;
    }

    /**
     * orderId is the local order_table _id, not the server order number; callers pass
     * getTradeId(), which readers fill from _id. Returns an empty list, never null, when the order
     * has no snapshot rows.
     */
    private ArrayList<ReceiptsOrderGoodsDTO> loadSnapshotGoods(long orderId){
        ArrayList<ReceiptsOrderGoodsDTO> orderGoods = new ArrayList<ReceiptsOrderGoodsDTO>();

        Cursor cursor = database.query("snapshot_goods_table", null, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        ReceiptsOrderGoodsDTO goods = new ReceiptsOrderGoodsDTO();
                        goods.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        goods.setOrderId(cursor.getLong(cursor.getColumnIndex("order_id")));
                        goods.setQuantity(cursor.getInt(cursor.getColumnIndex("goods_count")));
                        // Snapshot rows reuse the online_goods_* column names but live in their
                        // own table, so later updates to online_goods_table do not change an
                        // order's stored lines.
                        goods.setUnitPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                        goods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                        goods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                        goods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                        goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                        goods.setGoodsId(cursor.getLong(cursor.getColumnIndex("goods_id")));

                        orderGoods.add(goods);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return orderGoods;
    }

    /**
     * Reads gift tokens by the local order row id for the current seller; returns an empty list
     * when there are none.
     */
    private ArrayList<ReceiptsOrderGifttokenDTO> loadOrderGifts(long orderId){
        ArrayList<ReceiptsOrderGifttokenDTO> orderGifts = new ArrayList<ReceiptsOrderGifttokenDTO>();

        Cursor cursor = database.query("order_gift_table", null, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        ReceiptsOrderGifttokenDTO gift = new ReceiptsOrderGifttokenDTO();
                        gift.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        gift.setOrderId(cursor.getLong(cursor.getColumnIndex("order_id")));
                        gift.setGiftTokenId(cursor.getLong(cursor.getColumnIndex("gift_token_id")));
                        gift.setValueAmount(cursor.getDouble(cursor.getColumnIndex("value_amount")));
                        gift.setName(cursor.getString(cursor.getColumnIndex("name")));
                        gift.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                        gift.setGoodsId(cursor.getLong(cursor.getColumnIndex("goods_id")));
                        gift.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                        gift.setNumber(cursor.getString(cursor.getColumnIndex("number")));

                        orderGifts.add(gift);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return orderGifts;
    }

    /**
     * The connection is fetched again on every call rather than cached once, so the field always
     * refers to whatever connection DatabaseManager currently hands out.
     */
    private void openDatabase(){
        database = DatabaseManager.getInstance(context).getDatabase();
    }

    /**
     * Existence check on the local _id, used by saveOrder. A value of -1 short-circuits to false
     * without a query; otherwise any row with that _id counts.
     */
    private boolean orderExists(long orderId){
        if(orderId == -1)
            return false;
        boolean flag = false;
        Cursor query = database.query("order_table", new String[] {"_id"}, "_id =? ", new String[]{String.valueOf(orderId)}, null, null, null);
        if(query != null){
            try {
                if(query.getCount() > 0){
                    flag = true;
                }
            }finally {
                query.close();
            }
        }
        return flag;
    }

    /**
     * Same as orderExists but on the server order number column; saveOrders uses it to choose
     * between update and insert. A value of -1 short-circuits to false, so orders carrying that
     * number are always inserted.
     */
    private boolean orderNumberExists(long orderNumer){
        if(orderNumer == -1)
            return false;

        boolean flag = false;
        Cursor query = database.query("order_table", new String[] {"order_id"}, "order_id =? ", new String[]{String.valueOf(orderNumer)}, null, null, null);
        if(query != null){
            try {
                if(query.getCount() > 0){
                    flag = true;
                }
            }finally {
                query.close();
            }
        }
        return flag;
    }

    /**
     * Returns the logs for a local order row, oldest first because of the create_time ASC order,
     * or an empty list when there are none. A NULL create_time reads as 0 and becomes the epoch
     * date.
     */
    private ArrayList<ReceiptsOrderLogDTO> loadOrderLogs(long orderId) {
        ArrayList<ReceiptsOrderLogDTO> receiptsOrderLogs = null;
        Cursor query = database.query("order_log_table", null, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, "create_time ASC");
        receiptsOrderLogs = new ArrayList<ReceiptsOrderLogDTO>();
        if(query != null){
            try {
                if(query.getCount() > 0){
                    for(boolean flag = query.moveToFirst(); flag; flag = query.moveToNext()){
                        ReceiptsOrderLogDTO orderLog = new ReceiptsOrderLogDTO();
                        orderLog.setCreatedTime(new Date(query.getLong(query.getColumnIndex("create_time"))));
                        orderLog.setRemark(query.getString(query.getColumnIndex("remark")));
                        orderLog.setOrderId(query.getLong(query.getColumnIndex("order_id")));
                        orderLog.setOrderStatus(query.getString(query.getColumnIndex("order_status")));
                        orderLog.setChangedStatus(query.getString(query.getColumnIndex("changed_status")));
                        orderLog.setOperator(query.getString(query.getColumnIndex("operator")));
                        receiptsOrderLogs.add(orderLog);
                    }
                }
            } finally {
                query.close();
            }
        }

        return receiptsOrderLogs;
    }

    /**
     * Stores failCount + 1 rather than incrementing in SQL, so the caller passes the count it last
     * read. Example: getBusinessFailCount returns 3, and this call stores 4.
     * queryFailedBusinessIds selects rows at exactly 5. The update matches by _id alone and
     * returns the number of rows changed, 0 for an unknown id.
     */
    public final int updateBusinessFailCount(long dataId, int failCount){
        openDatabase();
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("business_fail_count", failCount + 1);
        result = database.update("table_business", values, "_id =?", new String[]{String.valueOf(dataId)});
        return result;
    }

    /**
     * Overwrites the post stored under local row dataId. business_id and create_time are written
     * only when present, so a null on the DTO keeps the stored value. Every other field is
     * overwritten, nulls included. Returns the number of rows updated.
     */
    public final int updateBusiness(BusinessAreaDTO business, long dataId){
        openDatabase();
        int result = 0;

        ContentValues values = new ContentValues();
        if(business.getId() != null){
            values.put("business_id", business.getId());
        }
        values.put("seller_id", business.getSellerId());
        values.put("store_id", business.getStoreId());
        values.put("introduction", business.getIntroduction());
        // The image list is stored as one comma-joined string; queryUnsyncedBusinesses splits it
        // back.
        values.put("image_url_list_collection", StringJoin(business.getImageUrlListCollection()));
        values.put("link_url", business.getLinkUrl());
        values.put("link_title", business.getLinkTitle());
        values.put("link_image_url", business.getLinkImageUrl());
        if(business.getCreateTime() != null){
            values.put("create_time", business.getCreateTime().getTime());
        }

        values.put("create_name", business.getCreateName());
        values.put("store_name", business.getStoreName());
        values.put("logo_image_url", business.getLogoImageUrl());
        values.put("visit_count", business.getVisitCount());
        values.put("praise_count", business.getPraiseCount());
        values.put("geographical", business.getGeographical());
        values.put("geographical_longitude", business.getGeographicalLongitude());
        values.put("geographical_latitude", business.getGeographicalLatitude());
        values.put("equipment_name", business.getEquipmentName());
        values.put("local_seller_id", sellerId);
        int update = database.update("table_business", values, "_id =?", new String[]{String.valueOf(dataId)});

        return update;
    }

    /**
     * Hard-deletes each goods row by local id, opening the database per item. It stops at the
     * first item whose delete matches no row and returns -1, and rows deleted before that point
     * stay deleted. Otherwise it returns the count from the last delete, which is 1 when ids are
     * unique, and 0 for an empty list.
     */
    public final int deleteOnlineGoodsList(ArrayList<GoodsDTO> goodsList){
        int result = 0;

        for(GoodsDTO goods: goodsList){
            openDatabase();
            result = database.delete("online_goods_table", "_id=?", new String[]{String.valueOf(goods.getLocalId())});
            if(result == 0){
                result = -1;
                break;
            }
        }

        return result;
    }

    /**
     * Inserts a new post without a business_id value, so that column takes its table default.
     * Returns the new row id, or -1 if the insert failed. create_time is omitted when the DTO has
     * none.
     */
    public final long insertBusiness(BusinessAreaDTO business){
        long resultId = -1;
        openDatabase();

        ContentValues values = new ContentValues();
        values.put("seller_id", business.getSellerId());
        values.put("store_id", business.getStoreId());
        values.put("introduction", business.getIntroduction());
        values.put("image_url_list_collection", StringJoin(business.getImageUrlListCollection()));
        values.put("link_url", business.getLinkUrl());
        values.put("link_title", business.getLinkTitle());
        values.put("link_image_url", business.getLinkImageUrl());
        if(business.getCreateTime() != null){
            values.put("create_time", business.getCreateTime().getTime());
        }

        values.put("create_name", business.getCreateName());
        values.put("store_name", business.getStoreName());
        values.put("logo_image_url", business.getLogoImageUrl());
        values.put("visit_count", business.getVisitCount());
        values.put("praise_count", business.getPraiseCount());
        values.put("geographical", business.getGeographical());
        values.put("geographical_longitude", business.getGeographicalLongitude());
        values.put("geographical_latitude", business.getGeographicalLatitude());
        values.put("equipment_name", business.getEquipmentName());
        values.put("local_seller_id", sellerId);
        resultId = database.insert("table_business", null, values);

        return resultId;
    }

    /**
     * Inserts a new goods row and returns its local _id, or -1 on failure. getCreatedTime() is
     * dereferenced unconditionally, so it must be set. Updated time, category, unit and server id
     * are optional and left to column defaults when null. The unit is stored by name only, and
     * readers resolve it back through table_goods_units.
     */
    public final long insertOnlineGoods(GoodsDTO goods){
        long id = -1;
        openDatabase();
        ContentValues values = new ContentValues();

        if(goods.getId() != null){
            values.put("online_goods_server_id", goods.getId());
        }
        values.put("online_goods_seller_id", goods.getSellerId());
        values.put("online_goods_name", goods.getName());
        values.put("online_goods_description", goods.getDescription());
        if(goods.getCategory() != null){
            values.put("online_goods_categoryid", goods.getCategory().getId());
        }
        values.put("online_goods_create_time", goods.getCreatedTime().getTime());
        if(goods.getUpdatedTime() != null){
            values.put("online_goods_updata_time", goods.getUpdatedTime().getTime());
        }
        values.put("online_goods_sku_number", goods.getSkuNumber());
        values.put("online_goods_barcode", goods.getBarcode());
        values.put("online_goods_image", goods.getDefaultImageUrl());
        values.put("online_goods_price", goods.getPrice());
        if(goods.getUnit() != null){
            values.put("online_goods_unit_name", goods.getUnit().getName());
        }
        values.put("online_goods_discount", goods.getDiscount());
        values.put("online_goods_credits", goods.getCredits());

        values.put("local_seller_id", sellerId);
        values.put("local_operator_id", operatorId);
        values.put("online_goods_cost_price", goods.getCostPrice());
        // A missing version is set to 1 on the caller's object as well, so after the call the DTO
        // carries the version that was stored.
        if(goods.getVersion() == null){
            goods.setVersion(1);
        }
        values.put("version", goods.getVersion());

        id = database.insert("online_goods_table", null, values);
        return id;
    }

    /**
     * Stores the unit with the DTO's own id as _id, the same id deleteGoodsUnits later matches on,
     * tagged with the current seller and operator. Returns the row id from insert.
     */
    public final long insertGoodsUnit(GoodsUnitDTO goodsUnit){
        long id = -1;
        openDatabase();

        ContentValues values = new ContentValues();
        values.put("unit_name", goodsUnit.getName());
        values.put("_id", goodsUnit.getId());

        values.put("local_seller_id", sellerId);
        values.put("local_operator_id", operatorId);

        id = database.insert("table_goods_units", null, values);

        return id;
    }

    /**
     * Writes one order row and then its children. Snapshot goods and gift tokens are linked to the
     * new local row id, while order logs keep the order ids they carry. Returns the local row id,
     * or -1 when the order insert failed. The order row and each child batch are committed in
     * separate steps, not in one shared transaction.
     */
    public final long insertOrder(TradeRecord tradeRecord){
        long id = -1;
        openDatabase();
        ContentValues values = new ContentValues();

        // The local_* columns record which seller and operator wrote the row. Readers filter on
        // local_seller_id, so an order saved before the session was loaded is stored under -2.
        values.put("local_operator_id", operatorId);
        values.put("local_seller_id", sellerId);

        // order_id holds the record's shop id and is omitted when null, leaving the column
        // default. queryUnsyncedOrderIds looks for order_id -1, and queryOrderVersions looks for
        // values above -1.
        if(tradeRecord.getShopId() != null){
            values.put("order_id", tradeRecord.getShopId());
        }
        // Each getter from here on is stored in one fixed column. The same getter/column pairs
        // appear in saveOrder, updateOrders and saveOrders, and in reverse as setters in
        // queryOrders, findOrderById and findOrderByOrderId. Changing a pair in one place but not
        // the others would make a value round-trip into a different field.
        values.put("seller_id", tradeRecord.getBuyerId());
        values.put("store_id", tradeRecord.getSellerId());
        values.put("store_name", tradeRecord.getRemark());
        values.put("custom_id", tradeRecord.getOperatorId());
        values.put("customer_phonenumber", tradeRecord.getSourceName());
        values.put("customer_id_number", tradeRecord.getSourceCode());
        values.put("prepaid_card_id", tradeRecord.getRefId());
        values.put("serial_number", tradeRecord.getContact());
        values.put("description", tradeRecord.getAddress());
        // Dates are stored as epoch milliseconds; a null date leaves the column unset rather than
        // writing 0.
        if(tradeRecord.getCreatedAt() != null) {
            values.put("create_time", tradeRecord.getCreatedAt().getTime());
        }
        values.put("discount", tradeRecord.getCashbackFee());
        values.put("discount_info_id", tradeRecord.getCustomerCount());
        values.put("total_amount", tradeRecord.getBalance());
        values.put("receivalbe_amount", tradeRecord.getPrepaid());
        values.put("other_receivable_amount", tradeRecord.getRebate());
        values.put("actually_amount", tradeRecord.getFee1());
        values.put("discount_amount", tradeRecord.getFee2());
        values.put("preference_total_amount", tradeRecord.getFee3());
        values.put("consumer_number", tradeRecord.getQuantity());
        values.put("gift_token_total_amount", tradeRecord.getRatio());
        values.put("gift_token_count", tradeRecord.getQuantity2());
        values.put("goods_total_amount", tradeRecord.getRatio2());
        values.put("goods_count", tradeRecord.getQuantity3());
        values.put("merge_card_payment_amount", tradeRecord.getRatio3());
        values.put("erase_amount", tradeRecord.getTotalFee());
        values.put("change_amount", tradeRecord.getChangeAmount());
        values.put("payment_amount", tradeRecord.getPayFee());
        values.put("payment_type", tradeRecord.getCardType());
        values.put("payment_provider", tradeRecord.getCardName());
        values.put("payment_message", tradeRecord.getCardCode());
        if(tradeRecord.getCardCreateTime() != null) {
            values.put("payment_time", tradeRecord.getCardCreateTime().getTime());
        }

        if(tradeRecord.getCardStatus() != null) {
            values.put("auth_method", tradeRecord.getCardStatus().intValue());
        }

        values.put("outtrade_id", tradeRecord.getCardLevel());
        values.put("operator_id", tradeRecord.getStoreId());
        values.put("operator_name", tradeRecord.getSellerName());
        values.put("invoice_no", tradeRecord.getStoreName());
        values.put("postscript", tradeRecord.getStoreCode());

        if(tradeRecord.getOrderStatus() != null) {
            values.put("status", tradeRecord.getOrderStatus().intValue());
        }
        if(tradeRecord.getOrderTime() != null) {
            values.put("finished_time", tradeRecord.getOrderTime().getTime());
        }
        values.put("revoke_operator_id", tradeRecord.getCustomerId());
        values.put("revoke_operator_name", tradeRecord.getCustomerName());
        values.put("revoke_remark", tradeRecord.getCustomerPhone());
        if(tradeRecord.getRegisterTime() != null) {
            values.put("revoke_time", tradeRecord.getRegisterTime().getTime());
        }
        // Boolean flags become 1 or 0; readers map 0 to false and any other number to true.
        values.put("is_up_load", tradeRecord.getFrozen() ? 1 : 0);
        values.put("is_off_line", tradeRecord.getEnabled() ? 1 : 0);
        // A missing count is defaulted to 1 on the record itself and stored as the row version,
        // which updateOrderRevoke and completeOrder later raise by one.
        if(tradeRecord.getCount() == null){
            tradeRecord.setCount(1);
        }
        values.put("version", tradeRecord.getCount());

        id = database.insert("order_table", null, values);

        ArrayList<ReceiptsOrderGoodsDTO> orderGoods = tradeRecord.getItemList();
        // Snapshot goods are written only when the order row was created, because they need its
        // row id. insertSnapshotGoods relies on the connection opened above.
        if(orderGoods != null && orderGoods.size() > 0 && id != -1){
            insertSnapshotGoods(orderGoods, id);
        }

        ArrayList<ReceiptsOrderGifttokenDTO> giftTokens = tradeRecord.getCouponList();
        // Gift tokens are written with the id exactly as the insert returned it, and order logs
        // keep their own order ids, so neither step depends on the other.
        if(giftTokens != null && giftTokens.size() > 0){
            saveGiftTokens(giftTokens, id);
        }

        ArrayList<ReceiptsOrderLogDTO> orderLogs = tradeRecord.getGiftList();
        if(orderLogs !=null && orderLogs.size() > 0){
            insertOrderLogs(orderLogs);
        }

        return id;
    }

    /**
     * Translates a server order number into the local order_table _id. Returns -2 when the number
     * is null or no row has it, and uses the first row returned when there are several. The query
     * carries no seller condition. It uses the connection without opening it, so openDatabase must
     * already have run on this instance, as it has inside updateOrders and saveOrderLogs.
     */
    public final long findOrderLocalId(Long orederId){
        long localId = -2;

        if(orederId != null){
            Cursor cursor = database.query("order_table", new String[] {"_id"}, "order_id =? ", new String[]{String.valueOf(orederId)}, null, null, null);
            if(cursor != null){
                try {
                    if(cursor.getCount() > 0 && cursor.moveToFirst()){
                        localId = cursor.getLong(cursor.getColumnIndex("_id"));
                    }
                }finally {
                    cursor.close();
                }
            }
        }

        return localId;
    }

    /**
     * Substring search over name, barcode and SKU number among the current seller's live goods,
     * newest update first. Example: seo "69" becomes "%69%" and matches any of the three columns
     * containing 69; a % or _ in seo acts as a LIKE wildcard. Returns null instead of an empty
     * cursor, and a returned cursor belongs to the caller, who must close it. It uses the
     * connection without calling openDatabase.
     */
    public final Cursor searchOnlineGoods(String seo, boolean searchAll){
        final long category = -1;

        Cursor cursor = null;
        if(category != -1 ){
            cursor = database.query("online_goods_table", null, "online_goods_categoryid=? AND (online_goods_name LIKE ? OR online_goods_barcode LIKE ? OR online_goods_sku_number LIKE ? ) AND local_seller_id =? AND online_goods_delete =?",
                    new String[]{String.valueOf(category), "%" + seo + "%", "%" + seo + "%", "%" + seo + "%", String.valueOf(sellerId), "0"}, null, null, "online_goods_updata_time DESC");
        }else if(searchAll){
            // With searchAll set, rows whose server id is -1 are left out, so only goods carrying
            // another server id are listed. Without it, every live row of the seller can match.
            cursor = database.query("online_goods_table", null,
                    "(online_goods_name LIKE ? OR online_goods_barcode LIKE ? OR online_goods_sku_number LIKE ? ) AND local_seller_id =? AND online_goods_delete =? AND online_goods_server_id <>?",
                    new String[]{"%" + seo + "%", "%" + seo + "%", "%" + seo + "%",
                            String.valueOf(sellerId), "0", "-1"},
                    null, null, "online_goods_updata_time DESC");
        }else{
            cursor = database.query("online_goods_table", null,
                    "(online_goods_name LIKE ? OR online_goods_barcode LIKE ? OR online_goods_sku_number LIKE ? ) AND local_seller_id =? AND online_goods_delete =?",
                    new String[]{"%"+seo+"%", "%"+seo+"%", "%"+seo+"%", String.valueOf(sellerId), "0"},
                    null, null, "online_goods_updata_time DESC");
        }

        Cursor result = null;
        if(cursor != null){
            if(cursor.getCount() > 0){
                result = cursor;
            }
        }
        return result;
    }

    /**
     * Lists the seller's live goods, newest update first. When the flag is true, the clause adds
     * online_goods_server_id <> -1, which excludes rows with server id -1; false returns all live
     * rows. Returns null when nothing matches, otherwise an open cursor the caller must close.
     */
    public final Cursor queryOnlineGoods(boolean includeNotSynced){
        openDatabase();
        Cursor cursor = null;
        if(includeNotSynced){
            cursor = database.query("online_goods_table", null, "local_seller_id =? AND online_goods_delete =? AND online_goods_server_id <>?", new String[]{String.valueOf(sellerId), "0", "-1"}, null, null, "online_goods_updata_time DESC");
        }else{
            cursor = database.query("online_goods_table", null, "local_seller_id =? AND online_goods_delete =?", new String[]{String.valueOf(sellerId), "0"}, null, null, "online_goods_updata_time DESC");
        }
        Cursor result = null;
        if(cursor != null){
            if(cursor.getCount() > 0){
                result = cursor;
            }
        }
        return result;
    }

    /**
     * Builds a full GoodsDTO for one live local row of this seller, or returns null when there is
     * none. The loop keeps the last row read, which with a unique _id is the only one. Category
     * and unit are looked up in their own tables, by id and by name, rather than taken from the
     * goods row.
     */
    public final GoodsDTO findOnlineGoods(long localId){
        openDatabase();
        GoodsDTO goods = null;

        Cursor cursor = database.query("online_goods_table", null, "_id =? AND local_seller_id =? AND online_goods_delete =? ", new String[]{"" + localId, String.valueOf(sellerId), String.valueOf(0)}, null, null, "online_goods_create_time DESC");
        try {
            for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){

                goods = new GoodsDTO();
                goods.setId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
                goods.setLocalId(cursor.getLong(cursor.getColumnIndex("_id")));
                goods.setSellerId(cursor.getLong(cursor.getColumnIndex("online_goods_seller_id")));
                goods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                // A NULL category column reads as 0 through getLong, so a goods row without a
                // category looks up id 0 and normally ends up with a null category.
                Long categoryId = cursor.getLong(cursor.getColumnIndex("online_goods_categoryid"));
                if(categoryId != null){
                    GoodsCategoryDTO category = findGoodsCategory(categoryId);
                    goods.setCategory(category);
                }
                goods.setCreatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_create_time"))));
                // A NULL update time reads as 0, giving the epoch date rather than null.
                goods.setUpdatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_updata_time"))));
                goods.setSkuNumber(cursor.getString(cursor.getColumnIndex("online_goods_sku_number")));
                goods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                goods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                goods.setPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                String unitName = cursor.getString(cursor.getColumnIndex("online_goods_unit_name"));
                // A stored unit name is resolved against table_goods_units. When that table has no
                // such name, a unit carrying only the name and no id is attached so the name is
                // not lost. An empty or null name leaves the unit unset.
                if(!StringUtil.isEmpty(unitName)){
                    GoodsUnitDTO unit = findGoodsUnit(unitName);
                    if(unit != null){
                        goods.setUnit(unit);
                    }else{
                        GoodsUnitDTO nameOnlyUnit = new GoodsUnitDTO();
                        nameOnlyUnit.setName(unitName);
                        goods.setUnit(nameOnlyUnit);
                    }
                }
                goods.setDiscount(cursor.getDouble(cursor.getColumnIndex("online_goods_discount")));
                goods.setCredits(cursor.getInt(cursor.getColumnIndex("online_goods_credits")));
                goods.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                goods.setCostPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_cost_price")));
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return goods;
    }

    /**
     * Returns completed orders (status 3) of the current seller, newest first, each fully loaded
     * with snapshot goods, gift tokens and logs. The date, when given, limits results to that
     * calendar day. tradeNum, when non-empty, is a substring matched against customer_phonenumber
     * or serial_number. The four branches cover each combination of the two filters. Returns null,
     * not an empty list, when nothing matches.
     */
    public final ArrayList queryOrders(Date Mouth, String tradeNum){
        openDatabase();

        Cursor cursor = null;
        final String tableName = "order_table";
        if(Mouth != null && !StringUtil.isEmpty(tradeNum)){
            // The day bounds are 00:00:00 and 23:59:59 as set by CommonUtils.setTimeOfDay; the end
            // is derived from the start, so both fall on the same day. The comparisons are strict,
            // so a row stamped exactly at a bound is left out. Example: tradeNum "0571" becomes
            // "%0571%".
            Date qmDate = CommonUtils.setTimeOfDay(Mouth, 0, 0, 0);
            Date hmDate = CommonUtils.setTimeOfDay(qmDate, 23, 59, 59);
            cursor = database.query(tableName, null, "(create_time >? AND create_time <?) AND (customer_phonenumber LIKE ? OR serial_number LIKE ?) AND local_seller_id =? AND status =?",
                    new String[]{String.valueOf(qmDate.getTime()), String.valueOf(hmDate.getTime()), "%"+tradeNum+"%", "%"+tradeNum+"%", String.valueOf(sellerId), "3"}, null, null, "create_time DESC");
        }else if(Mouth == null && !StringUtil.isEmpty(tradeNum)){
            cursor = database.query(tableName, null, "(customer_phonenumber LIKE ? OR serial_number LIKE ?) AND local_seller_id =? AND status =?", new String[]{"%" + tradeNum + "%", "%" + tradeNum + "%", String.valueOf(sellerId), "3"}, null, null, "create_time DESC");
        }else if(Mouth != null && StringUtil.isEmpty(tradeNum)){
            Date qmDate = CommonUtils.setTimeOfDay(Mouth, 0, 0, 0);
            Date hmDate = CommonUtils.setTimeOfDay(qmDate, 23, 59, 59);
            cursor = database.query(tableName, null, "create_time >? AND create_time <? AND local_seller_id =? AND status =?", new String[]{String.valueOf(qmDate.getTime()), String.valueOf(hmDate.getTime()), String.valueOf(sellerId), "3"}, null, null, "create_time DESC");
        }else{
            // With neither filter, every completed order of the seller is returned.
            cursor = database.query(tableName, null, "local_seller_id =? AND status =?", new String[]{String.valueOf(sellerId), "3"}, null, null, "create_time DESC");

        }

        ArrayList<TradeRecord> orders = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    orders = new ArrayList<TradeRecord>();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        TradeRecord order = new TradeRecord();
                        // Reverses the column pairs used when orders are written: each column goes
                        // into the setter that matches the getter which filled it. NULL numeric
                        // columns read as 0 and NULL time columns become the epoch date, so values
                        // left unset on insert come back as 0 or epoch, not null.
                        order.setTradeId(cursor.getLong(cursor.getColumnIndex("_id")));
                        order.setShopId(cursor.getLong(cursor.getColumnIndex("order_id")));
                        order.setBuyerId(cursor.getLong(cursor.getColumnIndex("seller_id")));
                        order.setSellerId(cursor.getLong(cursor.getColumnIndex("store_id")));
                        order.setRemark(cursor.getString(cursor.getColumnIndex("store_name")));
                        order.setOperatorId(cursor.getLong(cursor.getColumnIndex("custom_id")));
                        order.setSourceName(cursor.getString(cursor.getColumnIndex("customer_phonenumber")));
                        order.setSourceCode(cursor.getString(cursor.getColumnIndex("customer_id_number")));
                        order.setRefId(cursor.getLong(cursor.getColumnIndex("prepaid_card_id")));
                        order.setContact(cursor.getString(cursor.getColumnIndex("serial_number")));
                        order.setAddress(cursor.getString(cursor.getColumnIndex("description")));
                        long create_time = cursor.getLong(cursor.getColumnIndex("create_time"));
                        order.setCreatedAt(new Date(create_time));
                        order.setCashbackFee(cursor.getDouble(cursor.getColumnIndex("discount")));
                        order.setCustomerCount(cursor.getLong(cursor.getColumnIndex("discount_info_id")));
                        order.setBalance(cursor.getDouble(cursor.getColumnIndex("total_amount")));
                        order.setPrepaid(cursor.getDouble(cursor.getColumnIndex("receivalbe_amount")));
                        order.setRebate(cursor.getDouble(cursor.getColumnIndex("other_receivable_amount")));
                        order.setFee1(cursor.getDouble(cursor.getColumnIndex("actually_amount")));
                        order.setFee2(cursor.getDouble(cursor.getColumnIndex("discount_amount")));
                        order.setFee3(cursor.getDouble(cursor.getColumnIndex("preference_total_amount")));
                        order.setQuantity(cursor.getInt(cursor.getColumnIndex("consumer_number")));
                        order.setRatio(cursor.getDouble(cursor.getColumnIndex("gift_token_total_amount")));
                        order.setQuantity2(cursor.getInt(cursor.getColumnIndex("gift_token_count")));
                        order.setRatio2(cursor.getDouble(cursor.getColumnIndex("goods_total_amount")));
                        order.setQuantity3(cursor.getInt(cursor.getColumnIndex("goods_count")));
                        order.setRatio3(cursor.getDouble(cursor.getColumnIndex("merge_card_payment_amount")));
                        order.setTotalFee(cursor.getDouble(cursor.getColumnIndex("erase_amount")));
                        order.setChangeAmount(cursor.getDouble(cursor.getColumnIndex("change_amount")));
                        order.setPayFee(cursor.getDouble(cursor.getColumnIndex("payment_amount")));
                        // payment_type, auth_method and status are narrowed to byte, so stored
                        // values outside -128..127 wrap; for example, 200 would read back as -56.
                        order.setCardType((byte)cursor.getInt(cursor.getColumnIndex("payment_type")));
                        order.setCardName(cursor.getString(cursor.getColumnIndex("payment_provider")));
                        order.setCardCode(cursor.getString(cursor.getColumnIndex("payment_message")));
                        long payment_time = cursor.getLong(cursor.getColumnIndex("payment_time"));
                        order.setCardCreateTime(new Date(payment_time));
                        order.setCardStatus((byte)cursor.getInt(cursor.getColumnIndex("auth_method")));
                        order.setCardLevel(cursor.getString(cursor.getColumnIndex("outtrade_id")));
                        order.setStoreId(cursor.getLong(cursor.getColumnIndex("operator_id")));
                        order.setSellerName(cursor.getString(cursor.getColumnIndex("operator_name")));
                        order.setStoreName(cursor.getString(cursor.getColumnIndex("invoice_no")));
                        order.setStoreCode(cursor.getString(cursor.getColumnIndex("postscript")));
                        order.setOrderStatus((byte)cursor.getInt(cursor.getColumnIndex("status")));
                        long finished_time = cursor.getLong(cursor.getColumnIndex("finished_time"));
                        order.setOrderTime(new Date(finished_time));
                        order.setCount(cursor.getInt(cursor.getColumnIndex("version")));
                        order.setCustomerId(cursor.getLong(cursor.getColumnIndex("revoke_operator_id")));
                        order.setCustomerName(cursor.getString(cursor.getColumnIndex("revoke_operator_name")));
                        order.setCustomerPhone(cursor.getString(cursor.getColumnIndex("revoke_remark")));
                        long revoke_time = cursor.getLong(cursor.getColumnIndex("revoke_time"));
                        order.setRegisterTime(new Date(revoke_time));
                        order.setFrozen(cursor.getInt(cursor.getColumnIndex("is_up_load")) == 0 ? false : true);
                        order.setEnabled(cursor.getInt(cursor.getColumnIndex("is_off_line")) == 0 ? false : true);

                        // Child lists are looked up by the local row id. An empty child list
                        // leaves the order's field untouched rather than setting an empty list.
                        // Each order costs three further queries.
                        ArrayList<ReceiptsOrderGoodsDTO> orderGoods = loadSnapshotGoods(order.getTradeId());
                        if(orderGoods != null && orderGoods.size() > 0){
                            order.setItemList(orderGoods);
                        }

                        ArrayList<ReceiptsOrderGifttokenDTO> orderGifts = loadOrderGifts(order.getTradeId());
                        if(orderGifts != null && orderGifts.size() > 0){
                            order.setCouponList(orderGifts);
                        }

                        ArrayList<ReceiptsOrderLogDTO> orderLogs = loadOrderLogs(order.getTradeId());
                        if(orderLogs != null && orderLogs.size() > 0){
                            order.setGiftList(orderLogs);
                        }
                        orders.add(order);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Lightweight order list for a date range, whatever the status. Only id, customer fields,
     * time, status, flags and receivable amount are read, and the rest of each TradeRecord stays
     * unset. The range runs from the start of qmDate's day to the end of aaDate's day; if either
     * date is null, today is used. Returns null when there are no rows.
     */
    public final ArrayList queryOrderSummaries(Date qmDate, Date aaDate){
        openDatabase();

        ArrayList<TradeRecord> orders = null;
        final String tableName = "order_table";

        // Only these columns are fetched, so getColumnIndex for any other column would return -1
        // in the loop below.
        String[] columns = new String[]{
                "_id", "customer_id_number", "create_time", "status", "customer_phonenumber",
                "is_up_load", "is_off_line", "receivalbe_amount"
        };

        Cursor cursor = null;
        if(aaDate != null && qmDate != null){
            // Example: qmDate on the 1st and aaDate on the 3rd cover the 1st at 00:00:00 through
            // the 3rd at 23:59:59, with both bounds compared strictly.
            Date rangeStart = CommonUtils.setTimeOfDay(qmDate, 0, 0, 0);
            Date hmDate = CommonUtils.setTimeOfDay(aaDate, 23, 59, 59);
            cursor = database.query(tableName, columns, "(create_time >? AND create_time <?) AND local_seller_id =?", new String[]{String.valueOf(rangeStart.getTime()), String.valueOf(hmDate.getTime()), String.valueOf(sellerId)}, null, null, "create_time DESC");
        }else{
            Date today = new Date(System.currentTimeMillis());
            Date todayMinDate = CommonUtils.setTimeOfDay(today, 0, 0, 0);
            Date todayMaxDate = CommonUtils.setTimeOfDay(today, 23, 59, 59);

            cursor = database.query(tableName, columns, "create_time >? AND create_time <? AND local_seller_id =?", new String[]{String.valueOf(todayMinDate.getTime()), String.valueOf(todayMaxDate.getTime()), String.valueOf(sellerId)}, null, null, "create_time DESC");
        }
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    orders = new ArrayList<TradeRecord>();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        TradeRecord order = new TradeRecord();
                        order.setTradeId(cursor.getLong(cursor.getColumnIndex("_id")));
                        order.setSourceName(cursor.getString(cursor.getColumnIndex("customer_phonenumber")));
                        order.setSourceCode(cursor.getString(cursor.getColumnIndex("customer_id_number")));
                        long create_time = cursor.getLong(cursor.getColumnIndex("create_time"));
                        order.setCreatedAt(new Date(create_time));
                        order.setPrepaid(cursor.getDouble(cursor.getColumnIndex("receivalbe_amount")));
                        order.setOrderStatus((byte)cursor.getInt(cursor.getColumnIndex("status")));

                        order.setFrozen(cursor.getInt(cursor.getColumnIndex("is_up_load")) == 0 ? false : true);
                        order.setEnabled(cursor.getInt(cursor.getColumnIndex("is_off_line")) == 0 ? false : true);

                        orders.add(order);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Loads the seller's live goods for a set of local ids as order line items of type 1, ordered
     * by category id and then by newest creation. Quantity is not set here; getGoodsList fills it
     * in. Returns an empty list when nothing matches.
     */
    public final ArrayList queryGoodsByIds(HashSet goodsIds){
        openDatabase();

        Cursor cursor = null;
        StringBuffer whereClause = new StringBuffer();
        // One placeholder per id. Example with three ids: "(_id=? OR _id=? OR _id=?)", followed by
        // the seller and delete-flag conditions appended below.
        if(goodsIds.size() > 1){
            for(int i=0; i<goodsIds.size(); i++){
                if(i+1 == goodsIds.size()){
                    whereClause.append("_id");
                    whereClause.append("=?");
                }else{
                    whereClause.append("_id");
                    whereClause.append("=?");
                    whereClause.append(" OR ");
                }
            }
        }else{
            whereClause.append("_id=?");
        }

        // The OR chain is wrapped in parentheses so the seller and delete conditions apply to
        // every id; without them, AND would bind only to the last id. Example: "(_id=? OR _id=?)
        // AND local_seller_id =? AND online_goods_delete =?".
        whereClause.insert(0, "(").append(") AND local_seller_id =?");
        whereClause.append(" AND online_goods_delete =?");

        // Arguments must follow placeholder order: the ids in iteration order, then the seller id,
        // then "0" for the delete flag. Example: ids {4, 9} give [4, 9, seller, 0].
        String[] seletionArgs = new String[goodsIds.size() + 2];
        Iterator<Long> it = goodsIds.iterator();
        int index = 0;
        while(it.hasNext()){
            seletionArgs[index] = String.valueOf(it.next());
            index++;
        }
        seletionArgs[index] = String.valueOf(sellerId);
        seletionArgs[index + 1] = String.valueOf(0);
        ArrayList goodsList = new ArrayList();
        cursor = database.query("online_goods_table", null, whereClause.toString(), seletionArgs, null, null, "online_goods_categoryid DESC, online_goods_create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        ReceiptsOrderGoodsDTO goods = new ReceiptsOrderGoodsDTO();
                        // setId holds the local _id and setGoodsId the server id; getGoodsList
                        // matches its counts against the local id.
                        goods.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        goods.setGoodsId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
                        goods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                        goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                        goods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                        goods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                        goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                        goods.setUnitPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                        goods.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                        goods.setType(1);
                        goods.setCostPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_cost_price")));
                        goodsList.add(goods);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return goodsList;
    }

    /**
     * Returns a one-entry map from the stored time to the stored bytes, or null when the key is
     * absent. Only the first row is read, and putCache updates an existing key instead of adding
     * another row.
     */
    public final Map getCache(String key){
        openDatabase();

        Map map = null;
        // The key is bound as an argument, so any string, quotes included, is matched literally.
        Cursor cursor = database.query("table_cache", new String[]{"value", "time"}, "key=?", new String[]{key}, null, null, null);
        if(cursor != null && cursor.getCount() > 0){
            try {
                if(cursor.moveToFirst()){
                    map = new HashMap();

                    byte[] value = cursor.getBlob(cursor.getColumnIndex("value"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    map.put(time, value);
                }
            }finally {
                cursor.close();
            }
        }

        return map;
    }

    /**
     * Re-reads the customer from the session so a change of operator or seller takes effect for
     * this instance. Ids are overwritten only when the session provides them; when the customer or
     * an id is missing, the previous values stay rather than reverting to -2.
     */
    public final void refreshSession(){
        session = SerializableCache.getInstance();
        CustomerDTO operator = (CustomerDTO) session.get(CustomerDTO.class, this);
        if(operator != null){
            if(operator.getId() != null){
                operatorId = operator.getId();
            }
            if(operator.getSeller() != null && operator.getSeller().getId() != null){
                sellerId = operator.getStoreId();
            }
        }
    }

    /**
     * Writes a single log with the order id exactly as the log carries it, outside any
     * transaction.
     */
    public final void insertOrderLog(ReceiptsOrderLogDTO orderLog){
        openDatabase();
        ContentValues values = new ContentValues();

        if(orderLog.getCreatedTime() != null){
            values.put("create_time", orderLog.getCreatedTime().getTime());
        }
        values.put("remark", orderLog.getRemark());
        values.put("order_id", orderLog.getOrderId());
        values.put("order_status", orderLog.getOrderStatus());
        values.put("changed_status", orderLog.getChangedStatus());
        values.put("operator", orderLog.getOperator());
        values.put("local_operator_id", operatorId);
        values.put("local_seller_id", sellerId);
        database.insert("order_log_table", null, values);
    }

    /**
     * Saves one upload result to upload_log_table, which findLatestUploadLog and
     * queryRecentUploadLogs read back. count goes to the success column, minValue to the failure
     * column and maxValue to upload_count. sum goes to upload_log_time, which is also the readers'
     * sort key.
     */
    public final void insertUploadLog(StatsSnapshot stat){
        openDatabase();
        ContentValues data = new ContentValues();
        data.put("upload_log_success", stat.count);
        data.put("upload_log_failure", stat.minValue);
        data.put("upload_count", stat.maxValue);
        data.put("upload_log_time", stat.sum);

        data.put("local_operator_id", operatorId);
        data.put("local_seller_id", sellerId);
        database.insert("upload_log_table", null, data);
    }

    /**
     * Upsert keyed by key: if getCache finds a row, its value and time are replaced; otherwise a
     * new row is inserted. In both cases the time is set to the current milliseconds.
     */
    public final void putCache(String key, byte[] value){
        openDatabase();

        Map data = getCache(key);
        ContentValues values;
        if(data != null){
            // getCache has already opened the database; this repeat only fetches the manager's
            // connection again.
            openDatabase();

            values = new ContentValues();
            values.put("value", value);
            values.put("time", System.currentTimeMillis());
            database.update("table_cache", values, "key=?", new String[]{key});
        }else{
            values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            values.put("time", System.currentTimeMillis());
            database.insert("table_cache", null, values);
        }
    }

    /**
     * Writes order line snapshots in one transaction, each tagged with the local order row id and
     * the current seller and operator. It uses the connection as it stands, so insertOrder's
     * openDatabase must come first. A failed row insert returns -1 and is not checked.
     */
    public final void insertSnapshotGoods(ArrayList<ReceiptsOrderGoodsDTO> orderGoodsList, long orderId){
        database.beginTransaction();
        for(ReceiptsOrderGoodsDTO orderGoods : orderGoodsList){
            ContentValues goods = new ContentValues();
            goods.put("order_id", orderId);
            goods.put("goods_id", orderGoods.getGoodsId());
            goods.put("online_goods_name", orderGoods.getName());
            goods.put("online_goods_description", orderGoods.getDescription());
            goods.put("online_goods_image", orderGoods.getDefaultImageUrl());
            goods.put("online_goods_price", orderGoods.getUnitPrice());
            goods.put("goods_count", orderGoods.getQuantity());

            goods.put("local_operator_id", operatorId);
            goods.put("local_seller_id", sellerId);

            database.insert("snapshot_goods_table", null, goods);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Rewrites the goods row with the DTO's local id for the current seller and returns the number
     * of rows changed, 0 when that row is not the seller's. Created and updated times are both
     * dereferenced, so both must be set. Server id, category and unit are written only when
     * present, keeping stored values otherwise. The version is written as given, without the
     * default of 1 used on insert.
     */
    public final int updateOnlineGoods(GoodsDTO goods){
        openDatabase();
        ContentValues values = new ContentValues();
        if(goods.getId() != null){
            values.put("online_goods_server_id", goods.getId());
        }
        values.put("online_goods_seller_id", goods.getSellerId());
        values.put("online_goods_name", goods.getName());
        values.put("online_goods_description", goods.getDescription());
        if(goods.getCategory() != null){
            values.put("online_goods_categoryid", goods.getCategory().getId());
        }
        values.put("online_goods_create_time", goods.getCreatedTime().getTime());
        values.put("online_goods_updata_time", goods.getUpdatedTime().getTime());
        values.put("online_goods_sku_number", goods.getSkuNumber());
        values.put("online_goods_barcode", goods.getBarcode());
        values.put("online_goods_image", goods.getDefaultImageUrl());
        values.put("online_goods_price", goods.getPrice());
        if(goods.getUnit() != null){
            values.put("online_goods_unit_name", goods.getUnit().getName());
        }
        values.put("online_goods_discount", goods.getDiscount());
        values.put("online_goods_credits", goods.getCredits());
        values.put("online_goods_cost_price", goods.getCostPrice());
        values.put("version", goods.getVersion());
        return database.update("online_goods_table", values,"_id=? AND local_seller_id =?", new String[] {goods.getLocalId() + "", String.valueOf(sellerId)});
    }

    /**
     * queryGoodsByIds with each line's quantity taken from counts (keyed by local id) when given.
     */
    public final ArrayList getGoodsList(HashSet goodsIds, HashMap counts){
        // Quantities are looked up by the local id that queryGoodsByIds put into setId, so the map
        // keys must be the same boxed type as those ids for a lookup to hit.
        ArrayList goodsList = queryGoodsByIds(goodsIds);
        if(counts != null){
            for(Object item : goodsList){
                ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) item;
                goods.setQuantity((Integer) counts.get(goods.getId()));
            }
        }
        return goodsList;
    }

    /**
     * The cashier opens on its goods tab once the seller has synced goods in the local store.
     */
    public final boolean isSelectGoodsDefault(){
        // queryOnlineGoods(true) returns null when the seller has no live goods with a server id
        // other than -1. A non-null cursor is only checked for existence and closed at once.
        Cursor cursor = queryOnlineGoods(true);
        if(cursor == null){
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * Cursor variant of queryGoodsByIds for the current seller. It has no online_goods_delete
     * condition, so soft-deleted goods are included. It sorts by version and then creation time,
     * highest first. Returns null when nothing matches, otherwise an open cursor the caller
     * closes.
     */
    public final Cursor queryGoodsCursorByIds(HashSet goodsIds){
        openDatabase();

        Cursor cursor = null;
        StringBuffer whereClause = new StringBuffer();
        if(goodsIds.size() > 1){
            for(int i=0; i<goodsIds.size(); i++){
                if(i+1 == goodsIds.size()){
                    whereClause.append("_id");
                    whereClause.append("=?");
                }else{
                    whereClause.append("_id");
                    whereClause.append("=?");
                    whereClause.append(" OR ");
                }
            }
        }else{
            whereClause.append("_id=?");
        }

        // Here only the seller id follows the ids, so the argument array is one longer than the id
        // count. Example: ids {3, 5} give "(_id=? OR _id=?) AND local_seller_id =? " with [3, 5,
        // seller].
        whereClause.insert(0, "(").append(") AND local_seller_id =? ");
        String[] seletionArgs = new String[goodsIds.size() + 1];
        Iterator<Long> it = goodsIds.iterator();
        int index = 0;
        while(it.hasNext()){
            seletionArgs[index] = String.valueOf(it.next());
            index++;
        }

        seletionArgs[index] = String.valueOf(sellerId);

        cursor = database.query("online_goods_table", null, whereClause.toString(), seletionArgs,
                null, null, "version DESC, online_goods_create_time DESC");
        Cursor result = null;
        if(cursor != null){
            if(cursor.getCount() > 0){
                result = cursor;
            }
        }
        return result;
    }

    /**
     * Totals receivalbe_amount over the seller's completed orders (status 3) within a day range.
     * The range runs from the start of qmDate to the end of aaDate, or covers today when either is
     * null. SQL sum yields NULL over no rows and the cursor reads that NULL as 0.0, so an empty
     * range gives 0.0. The result is null only if the cursor itself is null.
     */
    public final Double sumReceivable(Date qmDate, Date aaDate){
        openDatabase();

        if(aaDate != null && qmDate != null){
            qmDate = CommonUtils.setTimeOfDay(qmDate, 0, 0, 0);
            aaDate = CommonUtils.setTimeOfDay(aaDate, 23, 59, 59);
        }else{
            Date today = new Date(System.currentTimeMillis());
            qmDate = CommonUtils.setTimeOfDay(today, 0, 0, 0);
            aaDate = CommonUtils.setTimeOfDay(today, 23, 59, 59);
        }

        String[] selectArgs =  new String[]{String.valueOf(qmDate.getTime()), String.valueOf(aaDate.getTime()), String.valueOf(sellerId), "3"};
        // The statement reads select sum(receivalbe_amount) as result from order_table where
        // create_time >? AND create_time <? AND local_seller_id =? AND status =?; the four
        // arguments above bind in that order.
        StringBuilder sumSql = new StringBuilder("select sum(" + "receivalbe_amount" + ") as result from " + "order_table").append(" where " + "create_time" + " >? AND " + "create_time" + " <? AND " + "local_seller_id" + " =? AND " + "status" + " =?").append(";");

        Cursor c = database.rawQuery(sumSql.toString(), selectArgs);
        Double result = null;
        if(c != null){
            try {
                c.moveToFirst(); // move to first record
                result = c.getDouble(0);
            } finally {
                c.close();
            }
        }

        return result;
    }

    /**
     * Returns the server id of the seller's goods row with this local id, or null when no such row
     * exists. Soft-deleted rows are included, and a NULL server id column reads as 0.
     */
    public final Long findServerGoodsId(long localId){
        Long serverGoodsId = null;

        openDatabase();
        Cursor c = database.query("online_goods_table", new String[] {"online_goods_server_id"}, "local_seller_id =? AND _id =?", new String[]{String.valueOf(sellerId), String.valueOf(localId)}, null, null, null);
        if(c != null){
            try {
                if(c.getCount() > 0 && c.moveToFirst()){
                    long serverId = c.getLong(c.getColumnIndex("online_goods_server_id"));
                    serverGoodsId = serverId;
                }
            }finally {
                c.close();
            }
        }

        return serverGoodsId;
    }

    /**
     * Deletes every message row, with no seller condition. Failures are printed and reported to
     * AnalyticsAgent instead of propagating, so callers never get an exception from here.
     */
    public final void clearMessages(){
        openDatabase();

        try {
            database.delete("table_message", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsAgent.reportError(context, e.toString());
        }
    }

    /**
     * Writes an order row without its children. It updates when the record has a trade id and a
     * row with that _id exists, and inserts otherwise. The update is limited to the current seller
     * and its result is not returned. Snapshot goods, gift tokens and logs on the record are not
     * touched by this method.
     */
    public final void saveOrder(TradeRecord tradeRecord){
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("local_operator_id", operatorId);
        values.put("local_seller_id", sellerId);

        if(tradeRecord.getShopId() != null){
            values.put("order_id", tradeRecord.getShopId());
        }
        values.put("seller_id", tradeRecord.getBuyerId());
        values.put("store_id", tradeRecord.getSellerId());
        values.put("store_name", tradeRecord.getRemark());
        values.put("custom_id", tradeRecord.getOperatorId());
        values.put("customer_phonenumber", tradeRecord.getSourceName());
        values.put("customer_id_number", tradeRecord.getSourceCode());
        values.put("prepaid_card_id", tradeRecord.getRefId());
        values.put("serial_number", tradeRecord.getContact());
        values.put("description", tradeRecord.getAddress());
        if(tradeRecord.getCreatedAt() != null) {
            values.put("create_time", tradeRecord.getCreatedAt().getTime());
        }

        values.put("discount", tradeRecord.getCashbackFee());
        values.put("discount_info_id", tradeRecord.getCustomerCount());
        values.put("total_amount", tradeRecord.getBalance());
        values.put("receivalbe_amount", tradeRecord.getPrepaid());
        values.put("other_receivable_amount", tradeRecord.getRebate());
        values.put("actually_amount", tradeRecord.getFee1());
        values.put("discount_amount", tradeRecord.getFee2());
        values.put("preference_total_amount", tradeRecord.getFee3());
        values.put("consumer_number", tradeRecord.getQuantity());
        values.put("gift_token_total_amount", tradeRecord.getRatio());
        values.put("gift_token_count", tradeRecord.getQuantity2());
        values.put("goods_total_amount", tradeRecord.getRatio2());
        values.put("goods_count", tradeRecord.getQuantity3());
        values.put("merge_card_payment_amount", tradeRecord.getRatio3());
        values.put("erase_amount", tradeRecord.getTotalFee());
        values.put("change_amount", tradeRecord.getChangeAmount());
        values.put("payment_amount", tradeRecord.getPayFee());
        values.put("payment_type", tradeRecord.getCardType());
        values.put("payment_provider", tradeRecord.getCardName());
        values.put("payment_message", tradeRecord.getCardCode());
        if(tradeRecord.getCardCreateTime() != null) {
            values.put("payment_time", tradeRecord.getCardCreateTime().getTime());
        }
        if(tradeRecord.getCardStatus() != null) {
            values.put("auth_method", tradeRecord.getCardStatus().intValue());
        }
        values.put("outtrade_id", tradeRecord.getCardLevel());
        values.put("operator_id", tradeRecord.getStoreId());
        values.put("operator_name", tradeRecord.getSellerName());
        values.put("invoice_no", tradeRecord.getStoreName());
        values.put("postscript", tradeRecord.getStoreCode());
        if(tradeRecord.getOrderStatus() != null) {
            values.put("status", tradeRecord.getOrderStatus().intValue());
        }
        if(tradeRecord.getOrderTime() != null) {
            values.put("finished_time", tradeRecord.getOrderTime().getTime());
        }
        values.put("revoke_operator_id", tradeRecord.getCustomerId());
        values.put("revoke_operator_name", tradeRecord.getCustomerName());
        values.put("revoke_remark", tradeRecord.getCustomerPhone());
        if(tradeRecord.getCount() == null){
            tradeRecord.setCount(1);
        }
        values.put("version", tradeRecord.getCount());
        if(tradeRecord.getRegisterTime() != null) {
            values.put("revoke_time", tradeRecord.getRegisterTime().getTime());
        }
        values.put("is_up_load", tradeRecord.getFrozen() ? 1 : 0);
        values.put("is_off_line", tradeRecord.getEnabled() ? 1 : 0);

        // orderExists checks only the _id, while the update also carries the seller condition.
        if(tradeRecord.getTradeId() != null  && orderExists(tradeRecord.getTradeId())){
            database.update("order_table", values, "_id =? AND local_seller_id =? ", new String[]{String.valueOf(tradeRecord.getTradeId()), String.valueOf(sellerId)});
        }
        else{
            database.insert("order_table", null, values);
        }
    }

    /**
     * Same field layout as insertUploadLog but written to offline_upload_log_table, which
     * queryOfflineUploadLogs reads; the two tables are kept apart.
     */
    public final void saveStats(StatsSnapshot stat){
        openDatabase();
        ContentValues data = new ContentValues();
        data.put("upload_log_success", stat.count);
        data.put("upload_log_failure", stat.minValue);
        data.put("upload_count", stat.maxValue);
        data.put("upload_log_time", stat.sum);

        data.put("local_seller_id", sellerId);
        data.put("local_operator_id", operatorId);

        database.insert("offline_upload_log_table", null, data);
    }

    /**
     * Removes one cache key. Unlike clearCache, a failure here is only printed, not reported to
     * AnalyticsAgent.
     */
    public final void deleteCache(String key){
        openDatabase();

        try {
            database.delete("table_cache", "key=?", new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts every unit in one transaction with its own id as _id, tagged with the current seller
     * and operator. Insert results are not checked, so a unit whose row cannot be inserted is
     * skipped while the rest commit.
     */
    public final void insertGoodsUnits(ArrayList<GoodsUnitDTO> goodsUnits){
        openDatabase();

        database.beginTransaction();
        for(GoodsUnitDTO unit : goodsUnits){
            ContentValues values = new ContentValues();
            values.put("_id", unit.getId());
            values.put("unit_name", unit.getName());
            values.put("local_operator_id", operatorId);
            values.put("local_seller_id", sellerId);

            database.insert("table_goods_units", null, values);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Counts the seller's orders created within the day range (today when either date is null)
     * whose status is neither 126 nor 1. Unlike sumReceivable, every other status counts. Only the
     * row count is used, so just _id is fetched.
     */
    public final int countOrders(Date qmDate, Date aaDate){
        openDatabase();

        if(aaDate != null && qmDate != null){
            qmDate = CommonUtils.setTimeOfDay(qmDate, 0, 0, 0);
            aaDate = CommonUtils.setTimeOfDay(aaDate, 23, 59, 59);
        }else{
            Date today = new Date(System.currentTimeMillis());
            qmDate = CommonUtils.setTimeOfDay(today, 0, 0, 0);
            aaDate = CommonUtils.setTimeOfDay(today, 23, 59, 59);
        }

        // Argument order matches the clause: start, end, seller, then the two excluded statuses.
        String[] selectArgs =  new String[]{String.valueOf(qmDate.getTime()), String.valueOf(aaDate.getTime()), String.valueOf(sellerId), "126", "1"};
        int count = 0;

        Cursor cursor = database.query("order_table", new String[]{"_id"}, "create_time >? AND create_time <? AND local_seller_id =? AND status <>? AND status <>?", selectArgs, null, null, null);
        if(cursor != null){
            try {
                count = cursor.getCount();
            } finally {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Finds the newest live goods of the current seller with exactly this barcode, as a type-1
     * line item without quantity, or returns null. String.valueOf turns a null barcode into the
     * text "null", so a null argument searches for that literal text.
     */
    public final ReceiptsOrderGoodsDTO findGoodsByBarcode(String barcode){
        openDatabase();
        ReceiptsOrderGoodsDTO orderGoods = null;
        Cursor cursor = database.query("online_goods_table", null, "online_goods_barcode=? AND local_seller_id =? AND online_goods_delete =? ", new String[]{String.valueOf(barcode), String.valueOf(sellerId), "0"}, null, null, "online_goods_create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    orderGoods = new ReceiptsOrderGoodsDTO();
                    orderGoods.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    orderGoods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                    orderGoods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                    orderGoods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                    orderGoods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                    orderGoods.setUnitPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                    orderGoods.setType(1);
                    orderGoods.setGoodsId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
                }
            }finally {
                cursor.close();
            }
        }
        return orderGoods;
    }

    /**
     * Single-row variant of findOnlineGoods with the same fields and category lookup, except that
     * the unit is always left null instead of being resolved by name. Returns null when the local
     * id is not a live row of this seller.
     */
    public final GoodsDTO findGoodsByLocalId(long localId){
        openDatabase();
        GoodsDTO goods = null;
        Cursor cursor = database.query("online_goods_table", null, "_id =? AND local_seller_id =? AND online_goods_delete =?", new String[]{String.valueOf(localId), String.valueOf(sellerId), "0"}, null, null, "online_goods_create_time DESC");

        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    goods = new GoodsDTO();
                    goods.setId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
                    goods.setLocalId(cursor.getLong(cursor.getColumnIndex("_id")));
                    goods.setSellerId(cursor.getLong(cursor.getColumnIndex("online_goods_seller_id")));
                    goods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                    goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                    // A NULL category column reads as 0 here too, so the lookup runs with id 0.
                    Long categoryId = cursor.getLong(cursor.getColumnIndex("online_goods_categoryid"));
                    if(categoryId != null){
                        GoodsCategoryDTO category = findGoodsCategory(categoryId);
                        goods.setCategory(category);
                    }
                    goods.setCreatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_create_time"))));
                    goods.setUpdatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_updata_time"))));
                    goods.setSkuNumber(cursor.getString(cursor.getColumnIndex("online_goods_sku_number")));
                    goods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                    goods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                    goods.setPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                    goods.setUnit(null);
                    goods.setDiscount(cursor.getDouble(cursor.getColumnIndex("online_goods_discount")));
                    goods.setCredits(cursor.getInt(cursor.getColumnIndex("online_goods_credits")));
                    goods.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                    goods.setCostPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_cost_price")));

                }
            }finally {
                cursor.close();
            }
        }

        return goods;
    }

    /**
     * Empties the whole key/value cache for all keys; errors are printed and reported rather than
     * thrown.
     */
    public final void clearCache(){
        openDatabase();

        try {
            database.delete("table_cache", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsAgent.reportError(context, e.toString());
        }
    }

    /**
     * Inserts a goods row under the caller's local id instead of letting SQLite assign one. Both
     * times must be set. As in insertOnlineGoods, a missing version defaults to 1 on the DTO
     * itself. The insert result is not returned.
     */
    public final void insertGoodsWithLocalId(GoodsDTO goods){
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("_id", goods.getLocalId());
        if(goods.getId() != null){
            values.put("online_goods_server_id", goods.getId());
        }
        values.put("online_goods_seller_id", goods.getSellerId());
        values.put("online_goods_name", goods.getName());
        values.put("online_goods_description", goods.getDescription());
        if(goods.getCategory() != null){
            values.put("online_goods_categoryid", goods.getCategory().getId());
        }
        values.put("online_goods_create_time", goods.getCreatedTime().getTime());
        values.put("online_goods_updata_time", goods.getUpdatedTime().getTime());
        values.put("online_goods_sku_number", goods.getSkuNumber());
        values.put("online_goods_barcode", goods.getBarcode());
        values.put("online_goods_image", goods.getDefaultImageUrl());
        values.put("online_goods_price", goods.getPrice());
        if(goods.getUnit() != null){
            values.put("online_goods_unit_name", goods.getUnit().getName());
        }
        values.put("online_goods_discount", goods.getDiscount());
        values.put("online_goods_credits", goods.getCredits());

        values.put("local_operator_id", operatorId);
        values.put("local_seller_id", sellerId);
        values.put("online_goods_cost_price", goods.getCostPrice());
        if(goods.getVersion() == null){
            goods.setVersion(1);
        }

        values.put("version", goods.getVersion());
        database.insert("online_goods_table", null, values);
    }

    /**
     * Records a revoke on the seller's row with the record's trade id: the revoke operator id and
     * name, remark, time and new status are overwritten, then the version goes up by one.
     * getRegisterTime() is dereferenced, so it must be set. The two statements run separately, not
     * in one transaction. Example: version 2 becomes 3.
     */
    public final void updateOrderRevoke(TradeRecord tradeRecord){
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("revoke_operator_id", tradeRecord.getCustomerId());
        values.put("revoke_operator_name", tradeRecord.getCustomerName());
        values.put("revoke_remark", tradeRecord.getCustomerPhone());
        values.put("revoke_time", tradeRecord.getRegisterTime().getTime());
        values.put("status", tradeRecord.getOrderStatus());

        String[] whereArgs = new String[]{String.valueOf(tradeRecord.getTradeId()), String.valueOf(sellerId)};
        database.update("order_table", values, "_id =? AND local_seller_id =? ", whereArgs);
        // ContentValues would store the expression as text, so the version is bumped in SQL
        database.execSQL("UPDATE order_table SET version = version + 1 WHERE _id =? AND local_seller_id =? ", whereArgs);
    }

    /**
     * Deletes each unit by id within the current seller, opening the database per item; ids that
     * are not present are ignored.
     */
    public final void deleteGoodsUnits(ArrayList<GoodsUnitDTO> goodsUnits){
        for(GoodsUnitDTO goodsUnit : goodsUnits){
            openDatabase();
            database.delete("table_goods_units", "_id=? AND local_seller_id =? ", new String[]{String.valueOf(goodsUnit.getId()), String.valueOf(sellerId)});
        }
    }

    /**
     * Lists the seller's live goods that still have server id -1, newest first, as full GoodsDTOs.
     * Category and unit are resolved as in findOnlineGoods. Returns an empty list when there are
     * none.
     */
    public final ArrayList queryUnsyncedGoods(){
        openDatabase();
        Cursor cursor = database.query("online_goods_table", null, "local_seller_id =? AND online_goods_server_id =? AND online_goods_delete =? ", new String[]{String.valueOf(sellerId), String.valueOf(-1), String.valueOf(0)}, null, null, "online_goods_create_time DESC");
        ArrayList goodsList = new ArrayList();
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        GoodsDTO goods = new GoodsDTO();
                        goods.setId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
                        goods.setLocalId(cursor.getLong(cursor.getColumnIndex("_id")));
                        goods.setSellerId(cursor.getLong(cursor.getColumnIndex("online_goods_seller_id")));
                        goods.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
                        goods.setDescription(cursor.getString(cursor.getColumnIndex("online_goods_description")));
                        Long categoryId = cursor.getLong(cursor.getColumnIndex("online_goods_categoryid"));
                        if(categoryId != null){
                            GoodsCategoryDTO category = findGoodsCategory(categoryId);
                            goods.setCategory(category);
                        }
                        goods.setCreatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_create_time"))));
                        goods.setUpdatedTime(new Date(cursor.getLong(cursor.getColumnIndex("online_goods_updata_time"))));
                        goods.setSkuNumber(cursor.getString(cursor.getColumnIndex("online_goods_sku_number")));
                        goods.setBarcode(cursor.getString(cursor.getColumnIndex("online_goods_barcode")));
                        goods.setDefaultImageUrl(cursor.getString(cursor.getColumnIndex("online_goods_image")));
                        goods.setPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
                        String unitName = cursor.getString(cursor.getColumnIndex("online_goods_unit_name"));
                        if(!StringUtil.isEmpty(unitName)){
                            GoodsUnitDTO unit = findGoodsUnit(unitName);
                            if(unit != null){
                                goods.setUnit(unit);
                            }else{
                                GoodsUnitDTO nameOnlyUnit = new GoodsUnitDTO();
                                nameOnlyUnit.setName(unitName);
                                goods.setUnit(nameOnlyUnit);
                            }
                        }
                        goods.setDiscount(cursor.getDouble(cursor.getColumnIndex("online_goods_discount")));
                        goods.setCredits(cursor.getInt(cursor.getColumnIndex("online_goods_credits")));
                        goods.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                        goods.setCostPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_cost_price")));

                        goodsList.add(goods);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return goodsList;
    }

    /**
     * Soft delete: sets online_goods_delete to 1 instead of removing the row. Readers that filter
     * on online_goods_delete = 0 then skip it, and queryDeletedGoodsIds reports its server id. The
     * update matches by _id alone, without a seller condition.
     */
    public final void markGoodsDeleted(long goodsId){
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("online_goods_delete", Integer.valueOf(1));

        database.update("online_goods_table", values, "_id =?", new String[]{String.valueOf(goodsId)});
    }

    /**
     * Upsert by local id. Items whose local id is a live row of this seller are updated, and all
     * others are inserted as new rows with fresh ids. There is no transaction, so each row commits
     * on its own. Both times must be set on every item.
     */
    public final void saveOnlineGoods(ArrayList<GoodsDTO> goodsList){
        openDatabase();

        for(GoodsDTO goods : goodsList){
            ContentValues values = new ContentValues();
            if(goods.getId() != null){
                values.put("online_goods_server_id", goods.getId());
            }
            values.put("online_goods_seller_id", goods.getSellerId());
            values.put("online_goods_name", goods.getName());
            values.put("online_goods_description", goods.getDescription());
            if(goods.getCategory() != null){
                values.put("online_goods_categoryid", goods.getCategory().getId());
            }
            values.put("online_goods_create_time", goods.getCreatedTime().getTime());
            values.put("online_goods_updata_time", goods.getUpdatedTime().getTime());
            values.put("online_goods_sku_number", goods.getSkuNumber());
            values.put("online_goods_barcode", goods.getBarcode());
            values.put("online_goods_image", goods.getDefaultImageUrl());
            values.put("online_goods_price", goods.getPrice());
            if(goods.getUnit() != null){
                values.put("online_goods_unit_name", goods.getUnit().getName());
            }
            values.put("online_goods_discount", goods.getDiscount());
            values.put("online_goods_credits", goods.getCredits());

            values.put("local_operator_id", operatorId);
            values.put("local_seller_id", sellerId);
            values.put("online_goods_cost_price", goods.getCostPrice());
            if(goods.getVersion() == null){
                goods.setVersion(1);
            }

            values.put("version", goods.getVersion());
            // A soft-deleted local row fails existsOnlineGoods, so its goods is inserted as a new
            // row and the deleted row is kept.
            if(goods.getLocalId() != null  && existsOnlineGoods(goods.getLocalId())){
                database.update("online_goods_table", values, "_id =? AND local_seller_id =? AND online_goods_delete =? ", new String[]{String.valueOf(goods.getLocalId()), String.valueOf(sellerId), String.valueOf(0)});
            }else{
                database.insert("online_goods_table", null, values);
            }
        }
    }

    /**
     * True when the seller has a live goods row with exactly this barcode; the sort order does not
     * change the answer, and soft-deleted goods do not count.
     */
    public final boolean existsBarcode(String barcode){
        openDatabase();
        boolean flag = false;
        Cursor cursor = database.query("online_goods_table", null, "online_goods_barcode =? AND local_seller_id =? AND online_goods_delete =?", new String[]{barcode, String.valueOf(sellerId), "0"}, null, null, "online_goods_categoryid DESC, online_goods_create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    flag = true;
                }
            }finally {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * All units of the current seller in cursor order; returns an empty list when there are none.
     */
    public final ArrayList queryGoodsUnits(){
        openDatabase();
        Cursor cursor = database.query("table_goods_units", null, "local_seller_id =?", new String[]{String.valueOf(sellerId)}, null, null, null);
        ArrayList goodsUnits = new ArrayList();
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        GoodsUnitDTO unit = new GoodsUnitDTO();
                        unit.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        unit.setName(cursor.getString(cursor.getColumnIndex("unit_name")));
                        goodsUnits.add(unit);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return goodsUnits;
    }

    /**
     * Hard delete of one goods row of this seller, unlike markGoodsDeleted, which only sets the
     * flag.
     */
    public final void deleteOnlineGoodsByLocalId(long localId){
        openDatabase();
        database.delete("online_goods_table", "_id =? AND local_seller_id =? ", new String[]{String.valueOf(localId), String.valueOf(sellerId)});
    }

    /**
     * Upsert by server id. When the seller has a live row with the same server id it is
     * overwritten; otherwise the goods is inserted. Goods whose id is null always become new rows.
     * There is no transaction, so each row commits on its own.
     */
    public final void saveOnlineGoodsByServerId(ArrayList<GoodsDTO> onlineGoodsList){
        openDatabase();

        for(GoodsDTO goods : onlineGoodsList){
            ContentValues values = new ContentValues();
            if(goods.getId() != null){
                values.put("online_goods_server_id", goods.getId());
            }
            values.put("online_goods_seller_id", goods.getSellerId());
            values.put("online_goods_name", goods.getName());
            values.put("online_goods_description", goods.getDescription());
            if(goods.getCategory() != null){
                values.put("online_goods_categoryid", goods.getCategory().getId());
            }
            values.put("online_goods_create_time", goods.getCreatedTime().getTime());
            values.put("online_goods_updata_time", goods.getUpdatedTime().getTime());
            values.put("online_goods_sku_number", goods.getSkuNumber());
            values.put("online_goods_barcode", goods.getBarcode());
            values.put("online_goods_image", goods.getDefaultImageUrl());
            values.put("online_goods_price", goods.getPrice());
            if(goods.getUnit() != null){
                values.put("online_goods_unit_name", goods.getUnit().getName());
            }
            values.put("online_goods_discount", goods.getDiscount());
            values.put("online_goods_credits", goods.getCredits());

            values.put("local_operator_id", operatorId);
            values.put("local_seller_id", sellerId);
            values.put("online_goods_cost_price", goods.getCostPrice());
            if(goods.getVersion() == null){
                goods.setVersion(1);
            }

            values.put("version", goods.getVersion());
            if(goods.getId() != null  && existsOnlineGoodsByServerId(goods.getId())){
                database.update("online_goods_table", values, "online_goods_server_id =? AND local_seller_id =? AND online_goods_delete =? ", new String[]{String.valueOf(goods.getId()), String.valueOf(sellerId), String.valueOf(0)});
            }else{
                database.insert("online_goods_table", null, values);
            }
        }
    }

    /**
     * Same as existsBarcode but for the SKU number.
     */
    public final boolean existsSku(String skuNumber){
        openDatabase();
        boolean flag = false;
        Cursor cursor = database.query("online_goods_table", null, "online_goods_sku_number =? AND local_seller_id =? AND online_goods_delete =?", new String[]{skuNumber, String.valueOf(sellerId), "0"}, null, null, "online_goods_categoryid DESC, online_goods_create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    flag = true;
                }
            }finally {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Removes all units of the current seller; other sellers' units stay.
     */
    public final void clearGoodsUnits(){
        openDatabase();
        database.delete("table_goods_units", "local_seller_id =? ", new String[]{String.valueOf(sellerId)});
    }

    /**
     * Hard delete by server id within the seller, soft-deleted rows with that id included.
     */
    public final void deleteOnlineGoodsByServerId(long onlineGoodsServerId){
        openDatabase();
        database.delete("online_goods_table", "online_goods_server_id =? AND local_seller_id =? ", new String[]{String.valueOf(onlineGoodsServerId), String.valueOf(sellerId)});
    }

    /**
     * Replaces the seller's categories with the given list. clearGoodsCategories deletes the old
     * rows and commits on its own before the transaction begins; the new rows are then inserted
     * inside it. enabled is stored as 1 or 0, matching the == 1 test in the readers.
     */
    public final void insertGoodsCategories(ArrayList<GoodsCategoryDTO> goodsCategories){
        clearGoodsCategories();

        openDatabase();
        database.beginTransaction();
        for(GoodsCategoryDTO goodsCategory : goodsCategories){
            ContentValues values = new ContentValues();
            // Categories keep the DTO id as _id, the same id that goods store in
            // online_goods_categoryid and findGoodsCategory looks up.
            values.put("_id", goodsCategory.getId());
            values.put("goods_category_sellerid", goodsCategory.getSellerId());
            values.put("goods_category_store_id", goodsCategory.getStoreId());
            values.put("goods_category_code", goodsCategory.getCode());
            values.put("goods_category_name", goodsCategory.getName());
            values.put("goods_category_parentid", goodsCategory.getParentId());
            values.put("goods_category_path", goodsCategory.getPath());
            values.put("goods_category_imageurl", goodsCategory.getImageUrl());
            values.put("goods_category_ordernum", goodsCategory.getOrderNum());
            values.put("local_operator_id", operatorId);
            values.put("local_seller_id", sellerId);
            values.put("goods_category_enabled", goodsCategory.getEnabled() ? 1 : 0);

            database.insert("goods_category_table", null, values);
        }
        database.setTransactionSuccessful();
        database.endTransaction();

    }

    /**
     * Local ids of the seller's goods with server id -1. Soft-deleted rows are included because no
     * delete condition is applied. Returns null, not an empty list, when there are none.
     */
    public final ArrayList queryUnsyncedGoodsIds(){
        openDatabase();
        Cursor cursor = database.query("online_goods_table", new String[]{"_id"}, "online_goods_server_id =? AND local_seller_id =? ", new String[]{String.valueOf(-1), String.valueOf(sellerId)}, null, null, null);
        ArrayList goodsIds = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    goodsIds = new ArrayList();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        long guid = cursor.getLong(cursor.getColumnIndex("_id"));

                        goodsIds.add(guid);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return goodsIds;
    }

    /**
     * Direct children of a category for the current seller, in cursor order. enabled is true only
     * for a stored 1. Returns an empty list when there are none.
     */
    public final ArrayList queryGoodsCategoriesByParent(long parentId){
        openDatabase();
        Cursor cursor = database.query("goods_category_table", null, "goods_category_parentid =? AND local_seller_id =? ", new String[]{String.valueOf(parentId), String.valueOf(sellerId)}, null, null, null);
        ArrayList goodsCategories = new ArrayList();
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        GoodsCategoryDTO category = new GoodsCategoryDTO();
                        category.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        category.setSellerId(cursor.getLong(cursor.getColumnIndex("goods_category_sellerid")));
                        category.setStoreId(cursor.getLong(cursor.getColumnIndex("goods_category_store_id")));
                        category.setCode(cursor.getString(cursor.getColumnIndex("goods_category_code")));
                        category.setName(cursor.getString(cursor.getColumnIndex("goods_category_name")));
                        category.setParentId(cursor.getLong(cursor.getColumnIndex("goods_category_parentid")));
                        category.setPath(cursor.getString(cursor.getColumnIndex("goods_category_path")));
                        category.setImageUrl(cursor.getString(cursor.getColumnIndex("goods_category_imageurl")));
                        category.setOrderNum(cursor.getInt(cursor.getColumnIndex("goods_category_ordernum")));
                        category.setEnabled(cursor.getInt(cursor.getColumnIndex("goods_category_enabled")) == 1 ? true : false);
                        goodsCategories.add(category);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return goodsCategories;
    }

    /**
     * Applies server copies of orders to rows already stored. Each DTO is converted by
     * ReceiptsOrderConverter and matched to a local row by order number through findOrderLocalId.
     * That row is then rewritten for the current seller. Orders that convert to null or have no
     * local row are skipped; nothing is inserted and child tables are not touched.
     */
    public final void updateOrders(ArrayList<ReceiptsOrderDTO> orders){
        openDatabase();

        for(ReceiptsOrderDTO order : orders){
            TradeRecord tradeRecord = ReceiptsOrderConverter.toEntity(order);
            if(tradeRecord == null){
                continue;
            }
            // findOrderLocalId returns -2 both for a null number and for a number with no row.
            long orderId = findOrderLocalId(tradeRecord.getShopId());
            // An order with no local row is skipped; later orders in the list are still updated.
            if(orderId == -2){
                continue;
            }
            if(tradeRecord.getShopId() != null){
                ContentValues values = new ContentValues();

                values.put("local_operator_id", operatorId);
                values.put("local_seller_id", sellerId);

                if(tradeRecord.getShopId() != null){
                    values.put("order_id", tradeRecord.getShopId());
                }
                values.put("seller_id", tradeRecord.getBuyerId());
                values.put("store_id", tradeRecord.getSellerId());
                values.put("store_name", tradeRecord.getRemark());
                values.put("custom_id", tradeRecord.getOperatorId());
                values.put("customer_phonenumber", tradeRecord.getSourceName());
                values.put("customer_id_number", tradeRecord.getSourceCode());
                values.put("prepaid_card_id", tradeRecord.getRefId());
                values.put("serial_number", tradeRecord.getContact());
                values.put("description", tradeRecord.getAddress());
                if(tradeRecord.getCreatedAt() != null) {
                    values.put("create_time", tradeRecord.getCreatedAt().getTime());
                }
                values.put("discount", tradeRecord.getCashbackFee());
                values.put("discount_info_id", tradeRecord.getCustomerCount());
                values.put("total_amount", tradeRecord.getBalance());
                values.put("receivalbe_amount", tradeRecord.getPrepaid());
                values.put("other_receivable_amount", tradeRecord.getRebate());
                values.put("actually_amount", tradeRecord.getFee1());
                values.put("discount_amount", tradeRecord.getFee2());
                values.put("preference_total_amount", tradeRecord.getFee3());
                values.put("consumer_number", tradeRecord.getQuantity());
                values.put("gift_token_total_amount", tradeRecord.getRatio());
                values.put("gift_token_count", tradeRecord.getQuantity2());
                values.put("goods_total_amount", tradeRecord.getRatio2());
                values.put("goods_count", tradeRecord.getQuantity3());
                values.put("merge_card_payment_amount", tradeRecord.getRatio3());
                values.put("erase_amount", tradeRecord.getTotalFee());
                values.put("change_amount", tradeRecord.getChangeAmount());
                values.put("payment_amount", tradeRecord.getPayFee());
                values.put("payment_type", tradeRecord.getCardType());
                values.put("payment_provider", tradeRecord.getCardName());
                values.put("payment_message", tradeRecord.getCardCode());
                if(tradeRecord.getCardCreateTime() != null) {
                    values.put("payment_time", tradeRecord.getCardCreateTime().getTime());
                }
                if(tradeRecord.getCardStatus() != null) {
                    values.put("auth_method", tradeRecord.getCardStatus().intValue());
                }
                values.put("outtrade_id", tradeRecord.getCardLevel());
                values.put("operator_id", tradeRecord.getStoreId());
                values.put("operator_name", tradeRecord.getSellerName());
                values.put("invoice_no", tradeRecord.getStoreName());
                values.put("postscript", tradeRecord.getStoreCode());
                if(tradeRecord.getOrderStatus() != null) {
                    values.put("status", tradeRecord.getOrderStatus().intValue());
                }
                if(tradeRecord.getOrderTime() != null) {
                    values.put("finished_time", tradeRecord.getOrderTime().getTime());
                }
                values.put("revoke_operator_id", tradeRecord.getCustomerId());
                values.put("revoke_operator_name", tradeRecord.getCustomerName());
                values.put("revoke_remark", tradeRecord.getCustomerPhone());
                if(tradeRecord.getCount() == null){
                    tradeRecord.setCount(1);
                }
                values.put("version", tradeRecord.getCount());
                if(tradeRecord.getRegisterTime() != null) {
                    values.put("revoke_time", tradeRecord.getRegisterTime().getTime());
                }
                values.put("is_up_load", tradeRecord.getFrozen() ? 1 : 0);
                values.put("is_off_line", tradeRecord.getEnabled() ? 1 : 0);

                // The update targets the matched local _id together with the current seller.
                database.update("order_table", values, "_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)});
            }
        }
    }

    /**
     * Public lookup of one category by id for the current seller. It opens the database itself,
     * unlike the private findGoodsCategory it mirrors, and returns null when the category is
     * absent.
     */
    public final GoodsCategoryDTO loadGoodsCategory(long goodsCategoryId){
        openDatabase();

        GoodsCategoryDTO goodsCategory = null;
        Cursor cursor = database.query("goods_category_table", null, "_id =? AND local_seller_id =? ", new String[]{String.valueOf(goodsCategoryId), String.valueOf(sellerId)}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        goodsCategory = new GoodsCategoryDTO();
                        goodsCategory.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        goodsCategory.setSellerId(cursor.getLong(cursor.getColumnIndex("goods_category_sellerid")));
                        goodsCategory.setStoreId(cursor.getLong(cursor.getColumnIndex("goods_category_store_id")));
                        goodsCategory.setCode(cursor.getString(cursor.getColumnIndex("goods_category_code")));
                        goodsCategory.setName(cursor.getString(cursor.getColumnIndex("goods_category_name")));
                        goodsCategory.setParentId(cursor.getLong(cursor.getColumnIndex("goods_category_parentid")));
                        goodsCategory.setPath(cursor.getString(cursor.getColumnIndex("goods_category_path")));
                        goodsCategory.setImageUrl(cursor.getString(cursor.getColumnIndex("goods_category_imageurl")));
                        goodsCategory.setOrderNum(cursor.getInt(cursor.getColumnIndex("goods_category_ordernum")));
                        goodsCategory.setEnabled(cursor.getInt(cursor.getColumnIndex("goods_category_enabled")) == 1 ? true : false);

                    }
                }
            }finally {
                cursor.close();
            }
        }

        return goodsCategory;
    }

    /**
     * Map from server goods id to a VersionInfo holding the local _id and stored version, for the
     * seller's live goods with a server id above -1. A server id that appears twice keeps the last
     * row read. Returns null when there are no such goods.
     */
    public final Map queryOnlineGoodsVersions(){
        openDatabase();
        Cursor cursor = database.query("online_goods_table", new String[]{"_id", "online_goods_server_id", "version"}, "local_seller_id =? AND online_goods_server_id >? AND online_goods_delete =? ", new String[]{String.valueOf(sellerId), String.valueOf(-1), "0"}, null, null, null);
        Map versions = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    versions = new HashMap();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        VersionInfo version = new VersionInfo();
                        long guid = cursor.getLong(cursor.getColumnIndex("_id"));
                        long serverId = cursor.getLong(cursor.getColumnIndex("online_goods_server_id"));
                        version.setDataId(guid);
                        version.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                        versions.put(serverId, version);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return versions;
    }

    /**
     * Upserts server orders by order number. A converted record whose number already exists in
     * order_table is updated for the current seller, and the rest are inserted. Child tables are
     * not written.
     */
    public final void saveOrders(ArrayList<ReceiptsOrderDTO> orders){
        openDatabase();

        for(ReceiptsOrderDTO order : orders){
            TradeRecord tradeRecord = ReceiptsOrderConverter.toEntity(order);

            ContentValues values = new ContentValues();

            values.put("local_operator_id", operatorId);
            values.put("local_seller_id", sellerId);

            if(tradeRecord.getShopId() != null){
                values.put("order_id", tradeRecord.getShopId());
            }
            values.put("seller_id", tradeRecord.getBuyerId());
            values.put("store_id", tradeRecord.getSellerId());
            values.put("store_name", tradeRecord.getRemark());
            values.put("custom_id", tradeRecord.getOperatorId());
            values.put("customer_phonenumber", tradeRecord.getSourceName());
            values.put("customer_id_number", tradeRecord.getSourceCode());
            values.put("prepaid_card_id", tradeRecord.getRefId());
            values.put("serial_number", tradeRecord.getContact());
            values.put("description", tradeRecord.getAddress());
            if(tradeRecord.getCreatedAt() != null) {
                values.put("create_time", tradeRecord.getCreatedAt().getTime());
            }
            values.put("discount", tradeRecord.getCashbackFee());
            values.put("discount_info_id", tradeRecord.getCustomerCount());
            values.put("total_amount", tradeRecord.getBalance());
            values.put("receivalbe_amount", tradeRecord.getPrepaid());
            values.put("other_receivable_amount", tradeRecord.getRebate());
            values.put("actually_amount", tradeRecord.getFee1());
            values.put("discount_amount", tradeRecord.getFee2());
            values.put("preference_total_amount", tradeRecord.getFee3());
            values.put("consumer_number", tradeRecord.getQuantity());
            values.put("gift_token_total_amount", tradeRecord.getRatio());
            values.put("gift_token_count", tradeRecord.getQuantity2());
            values.put("goods_total_amount", tradeRecord.getRatio2());
            values.put("goods_count", tradeRecord.getQuantity3());
            values.put("merge_card_payment_amount", tradeRecord.getRatio3());
            values.put("erase_amount", tradeRecord.getTotalFee());
            values.put("change_amount", tradeRecord.getChangeAmount());
            values.put("payment_amount", tradeRecord.getPayFee());
            values.put("payment_type", tradeRecord.getCardType());
            values.put("payment_provider", tradeRecord.getCardName());
            values.put("payment_message", tradeRecord.getCardCode());
            if(tradeRecord.getCardCreateTime() != null) {
                values.put("payment_time", tradeRecord.getCardCreateTime().getTime());
            }
            if(tradeRecord.getCardStatus() != null) {
                values.put("auth_method", tradeRecord.getCardStatus().intValue());
            }
            values.put("outtrade_id", tradeRecord.getCardLevel());
            values.put("operator_id", tradeRecord.getStoreId());
            values.put("operator_name", tradeRecord.getSellerName());
            values.put("invoice_no", tradeRecord.getStoreName());
            values.put("postscript", tradeRecord.getStoreCode());
            if(tradeRecord.getOrderStatus() != null) {
                values.put("status", tradeRecord.getOrderStatus().intValue());
            }
            if(tradeRecord.getOrderTime() != null) {
                values.put("finished_time", tradeRecord.getOrderTime().getTime());
            }
            values.put("revoke_operator_id", tradeRecord.getCustomerId());
            values.put("revoke_operator_name", tradeRecord.getCustomerName());
            values.put("revoke_remark", tradeRecord.getCustomerPhone());
            if(tradeRecord.getCount() == null){
                tradeRecord.setCount(1);
            }
            values.put("version", tradeRecord.getCount());
            if(tradeRecord.getRegisterTime() != null) {
                values.put("revoke_time", tradeRecord.getRegisterTime().getTime());
            }
            values.put("is_up_load", tradeRecord.getFrozen() ? 1 : 0);
            values.put("is_off_line", tradeRecord.getEnabled() ? 1 : 0);

            // A record without a shop id, or with -1, always takes the insert branch.
            if(tradeRecord.getShopId() != null && orderNumberExists(tradeRecord.getShopId())){
                database.update("order_table", values, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(tradeRecord.getShopId()), String.valueOf(sellerId)});
            }else{
                database.insert("order_table", null, values);
            }
        }
    }

    public final ArrayList queryOnlineGoodsIds(){
        openDatabase();
        Cursor cursor = database.query("online_goods_table", new String[]{"_id"}, "local_seller_id =? AND online_goods_server_id >?", new String[]{String.valueOf(sellerId), String.valueOf(-1)}, null, null, null);
        ArrayList goodsIds = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    goodsIds = new ArrayList();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        long guid = cursor.getLong(cursor.getColumnIndex("_id"));

                        goodsIds.add(guid);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return goodsIds;
    }

    /**
     * Replaces stored logs with the given ones, mapping each log's order number to the local row
     * id through findOrderLocalId. The old logs are deleted once per call, for the first log that
     * matched, so the method expects all logs to belong to one order. Example: logs for orders A,
     * A, B delete A's old logs once and then insert all three.
     */
    public final void saveOrderLogs(ArrayList<ReceiptsOrderLogDTO> orderLogs){
        openDatabase();
        boolean flag = false;
        for(ReceiptsOrderLogDTO orderLog : orderLogs){
            long orderId = findOrderLocalId(orderLog.getOrderId());
            // Logs whose order number has no local row are skipped entirely, without affecting the
            // flag.
            if(orderId != -2){
                if(!flag){
                    // Old logs of the order are removed before the first insert, so repeating a
                    // call with the same logs does not duplicate them.
                    database.delete("order_log_table", "order_id =?", new String[]{String.valueOf(orderId)});
                    flag = true;
                }

                ContentValues log = new ContentValues();
                if(orderLog.getCreatedTime() != null){
                    log.put("create_time", orderLog.getCreatedTime().getTime());
                }
                log.put("remark", orderLog.getRemark());
                // Unlike insertOrderLog, the stored order_id here is the local row id, which is
                // what loadOrderLogs queries by.
                log.put("order_id", orderId);
                log.put("order_status", orderLog.getOrderStatus());
                log.put("changed_status", orderLog.getChangedStatus());
                log.put("operator", orderLog.getOperator());
                log.put("local_operator_id", operatorId);
                log.put("local_seller_id", sellerId);
                database.insert("order_log_table", null, log);
            }
        }
    }

    /**
     * True when the local order row has snapshot goods for this seller. It uses the connection
     * without opening it, so an earlier public call must have run openDatabase.
     */
    public final boolean existsSnapshotGoods(long orderId){
        boolean flag = false;
        Cursor cursor = database.query("snapshot_goods_table", null, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, null);
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    flag = true;
                }
            }finally {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Loads one order by its server order number for the current seller, with snapshot goods, gift
     * tokens and logs. If the number occurs more than once, the newest by create_time is taken.
     * Returns null when absent. The column mapping matches queryOrders.
     */
    public final TradeRecord findOrderByOrderId(long orderId){
        openDatabase();
        TradeRecord order = null;

        Cursor cursor = database.query("order_table", null, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, "create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    order = new TradeRecord();
                    order.setTradeId(cursor.getLong(cursor.getColumnIndex("_id")));
                    order.setShopId(cursor.getLong(cursor.getColumnIndex("order_id")));
                    order.setBuyerId(cursor.getLong(cursor.getColumnIndex("seller_id")));
                    order.setSellerId(cursor.getLong(cursor.getColumnIndex("store_id")));
                    order.setRemark(cursor.getString(cursor.getColumnIndex("store_name")));
                    order.setOperatorId(cursor.getLong(cursor.getColumnIndex("custom_id")));
                    order.setSourceName(cursor.getString(cursor.getColumnIndex("customer_phonenumber")));
                    order.setSourceCode(cursor.getString(cursor.getColumnIndex("customer_id_number")));
                    order.setRefId(cursor.getLong(cursor.getColumnIndex("prepaid_card_id")));
                    order.setContact(cursor.getString(cursor.getColumnIndex("serial_number")));
                    order.setAddress(cursor.getString(cursor.getColumnIndex("description")));
                    long create_time = cursor.getLong(cursor.getColumnIndex("create_time"));
                    order.setCreatedAt(new Date(create_time));
                    order.setCashbackFee(cursor.getDouble(cursor.getColumnIndex("discount")));
                    order.setCustomerCount(cursor.getLong(cursor.getColumnIndex("discount_info_id")));
                    order.setBalance(cursor.getDouble(cursor.getColumnIndex("total_amount")));
                    order.setPrepaid(cursor.getDouble(cursor.getColumnIndex("receivalbe_amount")));
                    order.setRebate(cursor.getDouble(cursor.getColumnIndex("other_receivable_amount")));
                    order.setFee1(cursor.getDouble(cursor.getColumnIndex("actually_amount")));
                    order.setFee2(cursor.getDouble(cursor.getColumnIndex("discount_amount")));
                    order.setFee3(cursor.getDouble(cursor.getColumnIndex("preference_total_amount")));
                    order.setQuantity(cursor.getInt(cursor.getColumnIndex("consumer_number")));
                    order.setRatio(cursor.getDouble(cursor.getColumnIndex("gift_token_total_amount")));
                    order.setQuantity2(cursor.getInt(cursor.getColumnIndex("gift_token_count")));
                    order.setRatio2(cursor.getDouble(cursor.getColumnIndex("goods_total_amount")));
                    order.setQuantity3(cursor.getInt(cursor.getColumnIndex("goods_count")));
                    order.setRatio3(cursor.getDouble(cursor.getColumnIndex("merge_card_payment_amount")));
                    order.setTotalFee(cursor.getDouble(cursor.getColumnIndex("erase_amount")));
                    order.setChangeAmount(cursor.getDouble(cursor.getColumnIndex("change_amount")));
                    order.setPayFee(cursor.getDouble(cursor.getColumnIndex("payment_amount")));
                    order.setCardType((byte) cursor.getInt(cursor.getColumnIndex("payment_type")));
                    order.setCardName(cursor.getString(cursor.getColumnIndex("payment_provider")));
                    order.setCardCode(cursor.getString(cursor.getColumnIndex("payment_message")));
                    long payment_time = cursor.getLong(cursor.getColumnIndex("payment_time"));
                    order.setCardCreateTime(new Date(payment_time));
                    order.setCardStatus((byte) cursor.getInt(cursor.getColumnIndex("auth_method")));
                    order.setCardLevel(cursor.getString(cursor.getColumnIndex("outtrade_id")));
                    order.setStoreId(cursor.getLong(cursor.getColumnIndex("operator_id")));
                    order.setSellerName(cursor.getString(cursor.getColumnIndex("operator_name")));
                    order.setStoreName(cursor.getString(cursor.getColumnIndex("invoice_no")));
                    order.setStoreCode(cursor.getString(cursor.getColumnIndex("postscript")));
                    order.setOrderStatus((byte) cursor.getInt(cursor.getColumnIndex("status")));
                    long finished_time = cursor.getLong(cursor.getColumnIndex("finished_time"));
                    order.setOrderTime(new Date(finished_time));
                    order.setCount(cursor.getInt(cursor.getColumnIndex("version")));
                    order.setCustomerId(cursor.getLong(cursor.getColumnIndex("revoke_operator_id")));
                    order.setCustomerName(cursor.getString(cursor.getColumnIndex("revoke_operator_name")));
                    order.setCustomerPhone(cursor.getString(cursor.getColumnIndex("revoke_remark")));
                    long revoke_time = cursor.getLong(cursor.getColumnIndex("revoke_time"));
                    order.setRegisterTime(new Date(revoke_time));
                    order.setFrozen(cursor.getInt(cursor.getColumnIndex("is_up_load")) == 0 ? false : true);
                    order.setEnabled(cursor.getInt(cursor.getColumnIndex("is_off_line")) == 0 ? false : true);

                    ArrayList<ReceiptsOrderGoodsDTO> orderGoods = loadSnapshotGoods(order.getTradeId());
                    if (orderGoods != null && orderGoods.size() > 0) {
                        order.setItemList(orderGoods);
                    }

                    ArrayList<ReceiptsOrderGifttokenDTO> orderGifts = loadOrderGifts(order.getTradeId());
                    if (orderGifts != null && orderGifts.size() > 0) {
                        order.setCouponList(orderGifts);
                    }

                    ArrayList<ReceiptsOrderLogDTO> orderLogs = loadOrderLogs(order.getTradeId());
                    if (orderLogs != null && orderLogs.size() > 0) {
                        order.setGiftList(orderLogs);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return order;
    }

    /**
     * Server ids of the seller's soft-deleted goods, skipping rows still at -1. The list exists
     * whenever a deleted row exists, so it can be empty when every deleted row lacks a server id;
     * it is null only when no deleted row exists.
     */
    public final ArrayList queryDeletedGoodsIds(){
        openDatabase();
        Cursor cursor = database.query("online_goods_table", new String[]{"online_goods_server_id"}, "online_goods_delete =? AND local_seller_id =? ", new String[]{"1", String.valueOf(sellerId)}, null, null, null);

        ArrayList goodsIds = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    goodsIds = new ArrayList();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        long guid = cursor.getLong(cursor.getColumnIndex("online_goods_server_id"));

                        if(guid != -1){
                            goodsIds.add(guid);
                        }
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return goodsIds;
    }

    /**
     * Inserts server posts that are not already stored, all in one transaction. hasBusiness
     * answers true for a null id, so posts without a server id are skipped. A post whose id is
     * already stored for this seller is skipped too, so existing rows are not updated here.
     */
    public final void insertBusinesses(ArrayList<BusinessAreaDTO> businesss){
        openDatabase();

        database.beginTransaction();
        for(BusinessAreaDTO business: businesss){
            if(!hasBusiness(business.getId())){
                ContentValues values = new ContentValues();
                values.put("business_id", business.getId());
                values.put("seller_id", business.getSellerId());
                values.put("store_id", business.getStoreId());
                values.put("introduction", business.getIntroduction());
                values.put("image_url_list_collection", StringJoin(business.getImageUrlListCollection()));
                values.put("link_url", business.getLinkUrl());
                values.put("link_title", business.getLinkTitle());
                values.put("link_image_url", business.getLinkImageUrl());
                if(business.getCreateTime() != null){
                    values.put("create_time", business.getCreateTime().getTime());
                }

                values.put("create_name", business.getCreateName());
                values.put("store_name", business.getStoreName());
                values.put("logo_image_url", business.getLogoImageUrl());
                values.put("visit_count", business.getVisitCount());
                values.put("praise_count", business.getPraiseCount());
                values.put("geographical", business.getGeographical());
                values.put("geographical_longitude", business.getGeographicalLongitude());
                values.put("geographical_latitude", business.getGeographicalLatitude());
                values.put("equipment_name", business.getEquipmentName());
                values.put("local_seller_id", sellerId);

                database.insert("table_business", null, values);
            }
        }
        database.setTransactionSuccessful();

        database.endTransaction();
    }

    /**
     * Same as findOrderByOrderId but keyed by the local _id, which identifies at most one row.
     */
    public final TradeRecord findOrderById(long orderId){
        openDatabase();
        TradeRecord order = null;

        Cursor cursor = database.query("order_table", null, "_id =? AND local_seller_id =? ", new String[]{String.valueOf(orderId), String.valueOf(sellerId)}, null, null, "create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    order = new TradeRecord();
                    order.setTradeId(cursor.getLong(cursor.getColumnIndex("_id")));
                    order.setShopId(cursor.getLong(cursor.getColumnIndex("order_id")));
                    order.setBuyerId(cursor.getLong(cursor.getColumnIndex("seller_id")));
                    order.setSellerId(cursor.getLong(cursor.getColumnIndex("store_id")));
                    order.setRemark(cursor.getString(cursor.getColumnIndex("store_name")));
                    order.setOperatorId(cursor.getLong(cursor.getColumnIndex("custom_id")));
                    order.setSourceName(cursor.getString(cursor.getColumnIndex("customer_phonenumber")));
                    order.setSourceCode(cursor.getString(cursor.getColumnIndex("customer_id_number")));
                    order.setRefId(cursor.getLong(cursor.getColumnIndex("prepaid_card_id")));
                    order.setContact(cursor.getString(cursor.getColumnIndex("serial_number")));
                    order.setAddress(cursor.getString(cursor.getColumnIndex("description")));
                    long create_time = cursor.getLong(cursor.getColumnIndex("create_time"));
                    order.setCreatedAt(new Date(create_time));
                    order.setCashbackFee(cursor.getDouble(cursor.getColumnIndex("discount")));
                    order.setCustomerCount(cursor.getLong(cursor.getColumnIndex("discount_info_id")));
                    order.setBalance(cursor.getDouble(cursor.getColumnIndex("total_amount")));
                    order.setPrepaid(cursor.getDouble(cursor.getColumnIndex("receivalbe_amount")));
                    order.setRebate(cursor.getDouble(cursor.getColumnIndex("other_receivable_amount")));
                    order.setFee1(cursor.getDouble(cursor.getColumnIndex("actually_amount")));
                    order.setFee2(cursor.getDouble(cursor.getColumnIndex("discount_amount")));
                    order.setFee3(cursor.getDouble(cursor.getColumnIndex("preference_total_amount")));
                    order.setQuantity(cursor.getInt(cursor.getColumnIndex("consumer_number")));
                    order.setRatio(cursor.getDouble(cursor.getColumnIndex("gift_token_total_amount")));
                    order.setQuantity2(cursor.getInt(cursor.getColumnIndex("gift_token_count")));
                    order.setRatio2(cursor.getDouble(cursor.getColumnIndex("goods_total_amount")));
                    order.setQuantity3(cursor.getInt(cursor.getColumnIndex("goods_count")));
                    order.setRatio3(cursor.getDouble(cursor.getColumnIndex("merge_card_payment_amount")));
                    order.setTotalFee(cursor.getDouble(cursor.getColumnIndex("erase_amount")));
                    order.setChangeAmount(cursor.getDouble(cursor.getColumnIndex("change_amount")));
                    order.setPayFee(cursor.getDouble(cursor.getColumnIndex("payment_amount")));
                    order.setCardType((byte)cursor.getInt(cursor.getColumnIndex("payment_type")));
                    order.setCardName(cursor.getString(cursor.getColumnIndex("payment_provider")));
                    order.setCardCode(cursor.getString(cursor.getColumnIndex("payment_message")));
                    long payment_time = cursor.getLong(cursor.getColumnIndex("payment_time"));
                    order.setCardCreateTime(new Date(payment_time));
                    order.setCardStatus((byte)cursor.getInt(cursor.getColumnIndex("auth_method")));
                    order.setCardLevel(cursor.getString(cursor.getColumnIndex("outtrade_id")));
                    order.setStoreId(cursor.getLong(cursor.getColumnIndex("operator_id")));
                    order.setSellerName(cursor.getString(cursor.getColumnIndex("operator_name")));
                    order.setStoreName(cursor.getString(cursor.getColumnIndex("invoice_no")));
                    order.setStoreCode(cursor.getString(cursor.getColumnIndex("postscript")));
                    order.setOrderStatus((byte)cursor.getInt(cursor.getColumnIndex("status")));
                    long finished_time = cursor.getLong(cursor.getColumnIndex("finished_time"));
                    order.setOrderTime(new Date(finished_time));
                    order.setCount(cursor.getInt(cursor.getColumnIndex("version")));
                    order.setCustomerId(cursor.getLong(cursor.getColumnIndex("revoke_operator_id")));
                    order.setCustomerName(cursor.getString(cursor.getColumnIndex("revoke_operator_name")));
                    order.setCustomerPhone(cursor.getString(cursor.getColumnIndex("revoke_remark")));
                    long revoke_time = cursor.getLong(cursor.getColumnIndex("revoke_time"));
                    order.setRegisterTime(new Date(revoke_time));

                    order.setFrozen(cursor.getInt(cursor.getColumnIndex("is_up_load")) == 0 ? false : true);
                    order.setEnabled(cursor.getInt(cursor.getColumnIndex("is_off_line")) == 0 ? false : true);

                    ArrayList<ReceiptsOrderGoodsDTO> orderGoods = loadSnapshotGoods(order.getTradeId());
                    if(orderGoods != null && orderGoods.size() > 0){
                        order.setItemList(orderGoods);
                    }

                    ArrayList<ReceiptsOrderGifttokenDTO> orderGifts = loadOrderGifts(order.getTradeId());
                    if(orderGifts != null && orderGifts.size() > 0){
                        order.setCouponList(orderGifts);
                    }

                    ArrayList<ReceiptsOrderLogDTO> orderLogs = loadOrderLogs(order.getTradeId());
                    if (orderLogs != null && orderLogs.size() > 0) {
                        order.setGiftList(orderLogs);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return order;
    }

    /**
     * Newest upload log of the seller by upload_log_time. LIMIT 1 rides on the ORDER BY text,
     * which the query builder appends verbatim after ORDER BY. The other fields reverse
     * insertUploadLog. Returns null when there are no logs.
     */
    public final StatsSnapshot findLatestUploadLog(){
        openDatabase();

        StatsSnapshot stats = null;
        Cursor cursor = database.query("upload_log_table", null, "local_seller_id =? ", new String[]{String.valueOf(sellerId)}, null, null, "upload_log_time DESC LIMIT 1");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    stats = new StatsSnapshot();
                    // totalBytes is used to carry the log row's _id.
                    stats.totalBytes = cursor.getLong(cursor.getColumnIndex("_id"));
                    stats.count = cursor.getInt(cursor.getColumnIndex("upload_log_success"));
                    stats.minValue = cursor.getInt(cursor.getColumnIndex("upload_log_failure"));
                    stats.maxValue = cursor.getInt(cursor.getColumnIndex("upload_count"));
                    stats.sum = cursor.getLong(cursor.getColumnIndex("upload_log_time"));

                }
            }finally {
                cursor.close();
            }
        }
        return stats;
    }

    /**
     * Up to the 50 newest upload logs of the seller, with the same field mapping as
     * findLatestUploadLog; returns an empty list when there are none.
     */
    public final ArrayList queryRecentUploadLogs(){
        openDatabase();

        Cursor cursor = database.query("upload_log_table", null, "local_seller_id =? ", new String[]{String.valueOf(sellerId)}, null, null, "upload_log_time DESC LIMIT 50");
        ArrayList stats = new ArrayList();
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        StatsSnapshot stat = new StatsSnapshot();
                        stat.totalBytes = cursor.getLong(cursor.getColumnIndex("_id"));
                        stat.count = cursor.getInt(cursor.getColumnIndex("upload_log_success"));
                        stat.minValue = cursor.getInt(cursor.getColumnIndex("upload_log_failure"));
                        stat.maxValue = cursor.getInt(cursor.getColumnIndex("upload_count"));
                        stat.sum = cursor.getLong(cursor.getColumnIndex("upload_log_time"));

                        stats.add(stat);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return stats;
    }

    /**
     * Marks the seller's order with this server order number as status 3, the status queryOrders
     * and sumReceivable select. It then raises the version by one, so queryOrderVersions reports
     * the change. Example: version 1 becomes 2.
     */
    public final void completeOrder(long orderId){
        openDatabase();

        ContentValues values = new ContentValues();
        values.put("status", 3);

        String[] whereArgs = new String[]{String.valueOf(orderId), String.valueOf(sellerId)};
        database.update("order_table", values, "order_id =? AND local_seller_id =? ", whereArgs);
        // ContentValues would store the expression as text, so the version is bumped in SQL
        database.execSQL("UPDATE order_table SET version = version + 1 WHERE order_id =? AND local_seller_id =? ", whereArgs);
    }

    /**
     * Removes the seller's categories; insertGoodsCategories calls this before inserting the new
     * set.
     */
    public final void clearGoodsCategories(){
        openDatabase();
        database.delete("goods_category_table", "local_seller_id =? ", new String[]{String.valueOf(sellerId)});
    }

    /**
     * Sets send_error to 1, so hasUnsyncedBusiness no longer counts the post and
     * hasBusinessSendError answers true; clearBusinessSendError sets it back to 0. Matches by _id
     * alone.
     */
    public final void markBusinessSendError(long businessId){
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("send_error", 1);
        database.update("table_business", values, "_id =?", new String[]{String.valueOf(businessId)});
    }

    public final ArrayList queryOfflineUploadLogs(){
        openDatabase();

        // Offline logs come back newest first, with no limit, in the same field mapping as
        // queryRecentUploadLogs.
        Cursor cursor = database.query("offline_upload_log_table", null, "local_seller_id =? ", new String[]{String.valueOf(sellerId)}, null, null, "upload_log_time DESC");
        ArrayList stats = new ArrayList();
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        StatsSnapshot stat = new StatsSnapshot();
                        stat.totalBytes = cursor.getLong(cursor.getColumnIndex("_id"));
                        stat.count = cursor.getInt(cursor.getColumnIndex("upload_log_success"));
                        stat.minValue = cursor.getInt(cursor.getColumnIndex("upload_log_failure"));
                        stat.maxValue = cursor.getInt(cursor.getColumnIndex("upload_count"));
                        stat.sum = cursor.getLong(cursor.getColumnIndex("upload_log_time"));
                        stats.add(stat);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return stats;
    }

    /**
     * Drops one post by local _id.
     */
    public final void deleteBusiness(long businessId){
        openDatabase();
        database.delete("table_business", "_id =?", new String[]{String.valueOf(businessId)});
    }

    /**
     * Clears the send_error flag, so hasUnsyncedBusiness counts the post again while its
     * business_id is still -1.
     */
    public final void clearBusinessSendError(long businessId){
        openDatabase();

        ContentValues values = new ContentValues();
        values.put("send_error", 0);
        database.update("table_business", values, "_id =?", new String[]{String.valueOf(businessId)});
    }

    /**
     * Map from server order number to a VersionInfo holding the local _id and version, for the
     * seller's orders with a number above -1. Duplicate numbers keep the last row read. Returns
     * null when there are none.
     */
    public final Map queryOrderVersions(){
        openDatabase();
        Cursor cursor = database.query("order_table", new String[]{"_id", "order_id", "version"}, "local_seller_id =? AND order_id >? ", new String[]{String.valueOf(sellerId), String.valueOf(-1)}, null, null, null);
        Map versions = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    versions = new HashMap();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        VersionInfo version = new VersionInfo();
                        long guid = cursor.getLong(cursor.getColumnIndex("_id"));
                        long serverId = cursor.getLong(cursor.getColumnIndex("order_id"));
                        version.setDataId(guid);
                        version.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                        versions.put(serverId, version);
                    }
                }
            }finally {
                cursor.close();
            }
        }

        return versions;
    }

    /**
     * True only when the seller's post has send_error exactly 1; an unknown id or any other value
     * gives false.
     */
    public final boolean hasBusinessSendError(long dataId){
        openDatabase();

        int update = 0;
        Cursor cursor = database.query("table_business", new String []{"send_error"}, "local_seller_id =? AND _id =?", new String[]{String.valueOf(sellerId), String.valueOf(dataId)}, null, null, "create_time DESC");
        if(cursor != null){
            try {
                if(cursor.getCount() > 0 && cursor.moveToFirst()){
                    update = cursor.getInt(cursor.getColumnIndex("send_error"));
                }
            }finally {
                cursor.close();
            }
        }

        return update == 1;
    }

    /**
     * Returns the stored fail count of the seller's post, or -1 when there is no such row, the
     * same value resetBusinessFailCount writes. Passing this value to updateBusinessFailCount
     * stores one more than it.
     */
    public final int getBusinessFailCount(long dataId){
        openDatabase();

        int update = -1;
        Cursor cursor = database.query("table_business", null, "local_seller_id =? AND _id =?", new String[]{String.valueOf(sellerId), String.valueOf(dataId)}, null, null, "create_time DESC");
        try {
            for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                update = cursor.getInt(cursor.getColumnIndex("business_fail_count"));
            }
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return update;
    }

    /**
     * Local ids of the seller's orders whose order number is -1; returns null when there are none.
     */
    public final ArrayList queryUnsyncedOrderIds(){
        openDatabase();
        Cursor cursor = database.query("order_table", new String[]{"_id"}, "order_id =? AND local_seller_id =? ", new String[]{String.valueOf(-1), String.valueOf(sellerId)}, null, null, null);
        ArrayList orderIds = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    orderIds = new ArrayList();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        long guid = cursor.getLong(cursor.getColumnIndex("_id"));

                        orderIds.add(guid);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return orderIds;
    }

    /**
     * Sets the fail count back to -1 for the row with this _id and returns the number of rows
     * changed. If each failure then passes the current count to updateBusinessFailCount, the
     * stored value goes -1, 0, 1, 2, 3, 4, 5. After six failures the row reaches the value
     * queryFailedBusinessIds looks for.
     */
    public final int resetBusinessFailCount(long dataId){
        openDatabase();
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("business_fail_count", -1);
        result = database.update("table_business", values, "_id =?", new String[]{String.valueOf(dataId)});
        return result;
    }

    /**
     * Local ids of all the seller's orders in cursor order, any status; returns null when there
     * are none.
     */
    public final ArrayList queryOrderIds(){
        openDatabase();

        Cursor cursor = database.query("order_table", new String[]{"_id"}, "local_seller_id =?", new String[]{String.valueOf(sellerId)}, null, null, null);

        ArrayList orderIds = null;
        if(cursor != null){
            try {
                if(cursor.getCount() > 0){
                    orderIds = new ArrayList();
                    for(boolean flag = cursor.moveToFirst(); flag; flag = cursor.moveToNext()){
                        long orderId = cursor.getLong(cursor.getColumnIndex("_id"));
                        orderIds.add(orderId);
                    }
                }
            }finally {
                cursor.close();
            }
        }
        return orderIds;
    }

    /**
     * At most five live goods of the seller, newest creation first with version as the tie-break;
     * the LIMIT rides on the ORDER BY text. Returns null when there are none, otherwise a cursor
     * the caller closes.
     */
    public final Cursor queryRecentGoods(){
        openDatabase();

        final String tableName = "online_goods_table";
        Cursor query = database.query(tableName, null, "local_seller_id =? AND online_goods_delete =?", new String[]{String.valueOf(sellerId), "0"}, null, null, "online_goods_create_time DESC, version DESC LIMIT 5");
        Cursor cursor = null;
        if(query != null && query.getCount() > 0){
            cursor = query;
        }

        return cursor;
    }

    /**
     * All posts of the seller, newest first, as an open cursor the caller closes; returns null
     * when there are none.
     */
    public final Cursor queryBusinesses(){
        openDatabase();
        final String tableName = "table_business";
        Cursor query = database.query(tableName, null, "local_seller_id =?", new String[]{String.valueOf(sellerId)}, null, null, "create_time DESC");
        Cursor cursor = null;
        if(query != null){
            if(query.getCount() > 0){
                cursor = query;
            }
        }

        return cursor;
    }

    /**
     * Posts of the seller with business_id -1, keyed by local _id, newest first. Only
     * introduction, image URLs, create time and store name are filled in on each DTO. Returns an
     * empty map when there are none.
     */
    public final HashMap queryUnsyncedBusinesses(){
        openDatabase();

        HashMap businesses = new HashMap();
        Cursor query = database.query("table_business", null, "local_seller_id =? AND business_id =?", new String[]{String.valueOf(sellerId), String.valueOf(-1)}, null, null, "create_time DESC");
        try {
            for(boolean flag = query.moveToFirst(); flag; flag = query.moveToNext()){
                BusinessAreaDTO business = new BusinessAreaDTO();
                business.setIntroduction(query.getString(query.getColumnIndex("introduction")));
                String temp = query.getString(query.getColumnIndex("image_url_list_collection"));
                ArrayList imageUrl = null;
                if(!StringUtil.isEmpty(temp)){
                    // Reverses StringJoin: "u1,u2" becomes [u1, u2], while an empty or null column
                    // leaves the list null.
                    String[] urls = temp.split(",");
                    if(urls != null && urls.length > 0){
                        imageUrl = new ArrayList(Arrays.asList(urls));
                    }
                }
                business.setImageUrlListCollection(imageUrl);
                // A NULL create_time reads as 0 and becomes the epoch date.
                Long createTime = query.getLong(query.getColumnIndex("create_time"));
                if(createTime != null){
                    business.setCreateTime(new Date(createTime));
                }
                business.setStoreName(query.getString(query.getColumnIndex("store_name")));

                long guid = query.getLong(query.getColumnIndex("_id"));
                businesses.put(guid, business);
            }
        }finally {
            if(query != null){
                query.close();
            }
        }

        return businesses;
    }

    /**
     * True when the seller has a post with business_id -1 whose send_error is 0; posts flagged by
     * markBusinessSendError do not count.
     */
    public final boolean hasUnsyncedBusiness(){
        openDatabase();
        boolean flag = false;

        Cursor query = database.query("table_business", null, "local_seller_id =? AND business_id =? AND send_error =?", new String[]{String.valueOf(sellerId), String.valueOf(-1), String.valueOf(0)}, null, null, "create_time DESC");
        if(query != null){
            try {
                if(query.getCount() > 0){
                    flag = true;
                }
            }finally {
                query.close();
            }
        }

        return flag;
    }

    /**
     * Local ids of the seller's posts whose fail count is exactly 5, as a map from each id to
     * itself so callers can test membership. Counts above 5 do not match. Returns an empty map
     * when there are none.
     */
    public final HashMap queryFailedBusinessIds(){
        openDatabase();

        HashMap businesses = new HashMap();
        Cursor query = database.query("table_business", null, "local_seller_id =? AND business_fail_count =?", new String[]{String.valueOf(sellerId), String.valueOf(5)}, null, null, "create_time DESC");
        try {
            for(boolean flag = query.moveToFirst(); flag; flag = query.moveToNext()){
                long guid = query.getLong(query.getColumnIndex("_id"));
                businesses.put(guid, guid);
            }
        }finally {
            if(query != null){
                query.close();
            }
        }

        return businesses;
    }
}
