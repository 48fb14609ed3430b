/*
 * In-memory data of the replacement mymall server (see MymallServer): accounts and sessions, sellers,
 * stores, members and their assets, goods, gift tokens, receipts, cashback, mall orders, posts, regions and
 * launch actions, unified orders and stored-value cards. reset() puts back the seed: one seller account
 * (13800000000 / 123456, "演示商户") with store 1 "演示门店", a few goods, categories and units, one gift token
 * definition, one member, two seats and two stored-value cards.
 */
package mymall.server;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.FeedBackDTO;
import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.x.mymall.account.contract.dto.SellerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.core.contract.VersionInfo;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderExtmDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderLogDTO;
import com.x.mymall.store.contract.dto.CashbackRecordDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.dto.GoodsUnitDTO;
import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Data {
    static final Object LOCK = new Object();
    static Data db;

    static final String[][] LAUNCH_ACTIONS = {
        {"INPUT_NUMBER", "收银"}, {"RECYCLE_TOKEN", "回收卡券"}, {"SEND_GIFTTOKEN", "赠送卡券"},
        {"SEND_CASH", "返现"}, {"VIP_LIST", "会员"}, {"GIFT_MANAGE", "卡券管理"}, {"ADD_GOODS", "商品管理"},
        {"MALL_BILL", "商城订单"}, {"BUSINESSCIRCLE", "商圈"}, {"GENERALIZE", "推广"}, {"ANALYSIS", "数据分析"},
        {"HELP", "帮助"}, {"CHARGE", "充值"}, {"UNIFIED_ORDER", "下单"}, {"ORDER_CASH", "点单收银"}, {"CREATE_ORDER", "开单"},
        {"ADD_ORDER", "加菜"}, {"COMFIRM_ORDER", "确认订单"}, {"SETTLE_ORDER", "结账"}, {"REVOKE_ORDER", "撤单"},
        {"DELETE_GOODS_ORDER", "退菜"}};

    /** An operator account: its profile, password and the stores it may work in. */
    static final class Account {
        CustomerDTO profile = new CustomerDTO();
        String password;
        List<Long> storeIds = new ArrayList<Long>();
    }

    /** A customer known to the platform, identified by phone, ID number or member code. */
    static final class Customer {
        long id;
        String phone;
        String idNumber;
        String realName;
        String displayName;
        String code;
        boolean unregistered;
    }

    /** One cashback credit, with the store and member it belongs to. */
    static final class Cashback {
        long storeId;
        long customerId;
        CashbackRecordDTO record = new CashbackRecordDTO();
    }

    /** Who recycled a customer gift token, for the recycle history. */
    static final class Recycle {
        long tokenId;
        long storeId;
        long operatorId;
    }

    /** A seat (table) of a store that unified orders are placed at. */
    static final class Seat {
        long storeId;
        UnifiedOrderSeatConfigDTO dto;
    }

    /** A unified order of a store; open until it is settled or revoked. */
    static final class Table {
        long storeId;
        boolean open;
        UnifiedOrderDTO dto;
    }

    /** A paid sale of stored-value cards. */
    static final class CardSale {
        long storeId;
        String operatorName;
        String phone;
        boolean cash;
        double amount;
        Date time;
    }

    private final Random random = new Random();
    private long seq = 100;

    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, String> verifyCodes = new HashMap<String, String>();
    final Map<String, Long> webLogins = new HashMap<String, Long>();
    final Map<Long, SellerDTO> sellers = new LinkedHashMap<Long, SellerDTO>();
    final Map<Long, StoreDTO> stores = new LinkedHashMap<Long, StoreDTO>();
    final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    final Map<Long, Customer> customers = new LinkedHashMap<Long, Customer>();
    /** Members of a store: store id, then customer id. */
    final Map<Long, Map<Long, StoreCustomerInfoDTO>> members = new HashMap<Long, Map<Long, StoreCustomerInfoDTO>>();
    final Map<Long, GoodsDTO> goods = new LinkedHashMap<Long, GoodsDTO>();
    final Map<Long, GoodsCategoryDTO> categories = new LinkedHashMap<Long, GoodsCategoryDTO>();
    final Map<Long, GoodsUnitDTO> units = new LinkedHashMap<Long, GoodsUnitDTO>();
    final Map<Long, GiftTokenDefAppDTO> giftDefs = new LinkedHashMap<Long, GiftTokenDefAppDTO>();
    final Map<Long, byte[]> images = new HashMap<Long, byte[]>();
    final Map<Long, CustomerGiftTokenDTO> tokens = new LinkedHashMap<Long, CustomerGiftTokenDTO>();
    final List<Recycle> recycles = new ArrayList<Recycle>();
    final Map<Long, ReceiptsOrderDTO> receipts = new LinkedHashMap<Long, ReceiptsOrderDTO>();
    final Map<Long, List<ReceiptsOrderLogDTO>> receiptLogs = new HashMap<Long, List<ReceiptsOrderLogDTO>>();
    final List<Cashback> cashbacks = new ArrayList<Cashback>();
    final Map<Long, MallOrderDTO> mallOrders = new LinkedHashMap<Long, MallOrderDTO>();
    final Map<Long, BusinessAreaDTO> posts = new LinkedHashMap<Long, BusinessAreaDTO>();
    final Map<Long, Seat> seats = new LinkedHashMap<Long, Seat>();
    final Map<Long, Table> tables = new LinkedHashMap<Long, Table>();
    final Map<Long, MallGoodsDTO> cardGoods = new LinkedHashMap<Long, MallGoodsDTO>();
    /** Stored-value card balances: seller id ":" customer id. */
    final Map<String, Double> expenseCards = new HashMap<String, Double>();
    final List<CardSale> cardSales = new ArrayList<CardSale>();
    final List<FeedBackDTO> feedbacks = new ArrayList<FeedBackDTO>();
    final List<GlobalRegionDTO> regions = new ArrayList<GlobalRegionDTO>();
    final List<SellerAppLaunchActionDTO> launchActions = new ArrayList<SellerAppLaunchActionDTO>();

    static void reset() {
        synchronized (LOCK) {
            db = new Data();
            db.seed();
        }
    }

    /** Page pageNo (from 1) of pageSize items; a missing or non-positive size takes all. */
    static <T> ArrayList<T> page(List<T> all, Integer pageNo, Integer pageSize) {
        if (pageSize == null || pageSize <= 0) {
            return new ArrayList<T>(all);
        }
        int from = Math.max(pageNo == null ? 1 : pageNo, 1) * pageSize - pageSize;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    /**
     * Whether time lies between the two dates, either of which may come first; the end takes the whole of its day
     * (the app sends a picked day at 00:00), a null end is open.
     */
    static boolean between(Date time, Date d1, Date d2) {
        Date from = d1 != null && d2 != null && d2.before(d1) ? d2 : d1;
        Date to = from == d1 ? d2 : d1;
        return time == null ? from == null && to == null : (from == null || !time.before(from)) && (to == null || !day(time).isAfter(day(to)));
    }

    private static LocalDate day(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static VersionInfo version(Long id, Integer version) {
        VersionInfo v = new VersionInfo();
        v.setDataId(id);
        v.setVersion(version);
        return v;
    }

    long nextId() {
        return ++seq;
    }

    /** A random code of the given number of digits. */
    String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** Issues a verify code for a phone; the last one issued is the valid one. */
    String issueCode(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            throw new ServiceException(20001, "手机号不能为空");
        }
        String code = digits(6);
        verifyCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the verify code of a phone. */
    void checkCode(String phone, String code) {
        String issued = phone == null ? null : verifyCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ServiceException(20002, "验证码错误");
        }
        verifyCodes.remove(phone);
    }

    Account accountByLogin(String login) {
        for (Account a : accounts.values()) {
            CustomerDTO p = a.profile;
            if (login != null && (login.equals(p.getPhoneNumber()) || login.equals(p.getIdNumber()) || login.equals(p.getName()))) {
                return a;
            }
        }
        return null;
    }

    /** The customer whose phone, ID number or member code is the given one, or null. */
    Customer customerByCode(String code) {
        for (Customer c : customers.values()) {
            if (code != null && (code.equals(c.phone) || code.equals(c.idNumber) || code.equals(c.code))) {
                return c;
            }
        }
        return null;
    }

    Customer customerByCodeOrFail(String code) {
        Customer c = customerByCode(code);
        if (c == null) {
            throw new ServiceException(20004, "用户不存在");
        }
        return c;
    }

    Map<Long, StoreCustomerInfoDTO> membersOf(long storeId) {
        Map<Long, StoreCustomerInfoDTO> m = members.get(storeId);
        if (m == null) {
            m = new LinkedHashMap<Long, StoreCustomerInfoDTO>();
            members.put(storeId, m);
        }
        return m;
    }

    /** The customer's membership in the store, made on first use. */
    StoreCustomerInfoDTO member(long storeId, Customer c) {
        StoreCustomerInfoDTO m = membersOf(storeId).get(c.id);
        if (m == null) {
            StoreDTO store = stores.get(storeId);
            m = new StoreCustomerInfoDTO();
            m.setCustomerId(c.id);
            m.setStoreId(storeId);
            m.setSellerId(store.getSellerId());
            m.setCustomerPhoneNumber(c.phone);
            m.setIdNumber(c.idNumber);
            m.setRealName(c.realName);
            m.setDisplayName(c.displayName);
            m.setBalance(0.0);
            m.setTradeNumber(0);
            m.setCustomerTradeMoneyTotal(0.0);
            membersOf(storeId).put(c.id, m);
        }
        return m;
    }

    Customer addCustomer(String phone, String idNumber, String realName, String displayName) {
        Customer c = new Customer();
        c.id = nextId();
        c.phone = phone;
        c.idNumber = idNumber;
        c.realName = realName;
        c.displayName = displayName;
        c.code = "M" + c.id;
        customers.put(c.id, c);
        return c;
    }

    /** Issues one token of a definition to a customer, with its number and dynamic secure code. */
    CustomerGiftTokenDTO issueToken(GiftTokenDefAppDTO def, Customer c) {
        if (def.getStockNumber() != null && def.getStockNumber() <= 0) {
            throw new ServiceException(30001, "卡券库存不足");
        }
        CustomerGiftTokenDTO t = new CustomerGiftTokenDTO();
        t.setId(nextId());
        t.setGiftDefId(def.getId());
        t.setGiftDefType(def.getGoodsId() != null ? 1 : 2);
        t.setGiftDefCount(1L);
        t.setSellerId(def.getSellerId());
        t.setSellerName(def.getSellerName());
        t.setName(def.getName());
        t.setDescription(def.getDescription());
        t.setUseNoticeContent(def.getUseNoticeContent());
        t.setImageUrl(def.getImageUrl());
        t.setValueAmount(def.getValueAmount() == null ? 0 : def.getValueAmount());
        t.setSellAmount(def.getSellAmount() == null ? 0 : def.getSellAmount());
        t.setStartDate(def.getStartDate());
        t.setEndDate(def.getEndDate());
        t.setExpiryDate(def.getEndDate());
        t.setNumber(def.getNumber() + "-" + t.getId());
        t.setNumberCode(digits(12));
        t.setIsUsed(false);
        t.setIsPreSelected(false);
        t.setCustomerPhoneNumber(c.phone);
        t.setIdNumber(c.idNumber);
        t.setSource(1L);
        tokens.put(t.getId(), t);
        if (def.getStockNumber() != null) {
            def.setStockNumber(def.getStockNumber() - 1);
        }
        def.setReceivedCount((def.getReceivedCount() == null ? 0 : def.getReceivedCount()) + 1);
        return t;
    }

    void log(long orderId, String orderStatus, String changedStatus, String remark, String operator) {
        ReceiptsOrderLogDTO log = new ReceiptsOrderLogDTO();
        log.setId(nextId());
        log.setOrderId(orderId);
        log.setCreatedTime(new Date());
        log.setOrderStatus(orderStatus);
        log.setChangedStatus(changedStatus);
        log.setRemark(remark);
        log.setOperator(operator);
        List<ReceiptsOrderLogDTO> logs = receiptLogs.get(orderId);
        if (logs == null) {
            logs = new ArrayList<ReceiptsOrderLogDTO>();
            receiptLogs.put(orderId, logs);
        }
        logs.add(log);
    }

    private void seed() {
        SellerDTO seller = new SellerDTO();
        seller.setId(1L);
        seller.setDisplayName("演示商户");
        seller.setMchId("");
        sellers.put(1L, seller);

        StoreDTO store = new StoreDTO();
        store.setId(1L);
        store.setSellerId(1L);
        store.setName("演示门店");
        store.setTelephoneNumber("010-12345678");
        store.setAddressDescription("北京市东城区演示路1号");
        store.setAddressLatitude("39.9150");
        store.setAddressLongitude("116.4040");
        store.setOpeningHours("09:00-21:00");
        store.setIsOpenMall(true);
        stores.put(1L, store);

        Account owner = new Account();
        owner.password = "123456";
        owner.storeIds.add(1L);
        CustomerDTO p = owner.profile;
        p.setId(1L);
        p.setName("demo");
        p.setDisplayName("演示商户");
        p.setRealName("演示店长");
        p.setPhoneNumber("13800000000");
        p.setIdNumber("100001");
        p.setGender((byte) 1);
        p.setIsAdmin(true);
        p.setMySellerId(1L);
        p.setSeller(seller);
        accounts.put(1L, owner);

        for (int i = 0; i < LAUNCH_ACTIONS.length; i++) {
            SellerAppLaunchActionDTO a = new SellerAppLaunchActionDTO();
            a.setLaunchId((long) (i + 1));
            a.setLaunchAction("android.intent.action." + LAUNCH_ACTIONS[i][0]);
            a.setLaunchName(LAUNCH_ACTIONS[i][1]);
            a.setBgColor("#FF8A00");
            a.setTextColor("#FFFFFF");
            if (LAUNCH_ACTIONS[i][0].equals("ANALYSIS") || LAUNCH_ACTIONS[i][0].equals("HELP")) {
                a.setWebPageUrl(MymallServer.BASE_URL + MymallServer.WEB + LAUNCH_ACTIONS[i][0].toLowerCase());
            }
            launchActions.add(a);
        }

        GoodsUnitDTO piece = unit("个");
        GoodsUnitDTO bottle = unit("瓶");
        unit("千克");
        GoodsCategoryDTO drinks = category("饮料", null);
        GoodsCategoryDTO snacks = category("零食", null);
        category("果汁", drinks.getId());
        GoodsDTO water = goods("矿泉水", "6901234567892", 2.0, 1.2, drinks, bottle);
        goods("薯片", "6909876543213", 6.5, 4.0, snacks, piece);

        Customer member = addCustomer("13900000000", "110101199001011234", "张三", "张三");
        StoreCustomerInfoDTO m = member(1L, member);
        m.setBalance(100.0);

        GiftTokenDefAppDTO def = new GiftTokenDefAppDTO();
        def.setId(nextId());
        def.setSellerId(1L);
        def.setSellerName(seller.getDisplayName());
        def.setFromStoreId(1L);
        def.setName("矿泉水兑换券");
        def.setNumber("GT" + def.getId());
        def.setDescription("凭券兑换矿泉水一瓶");
        def.setUseNoticeContent("每单限用一张");
        def.setValueAmount(2.0);
        def.setSellAmount(0.0);
        def.setGoodsId(water.getId());
        def.setGoodsSKU(water.getSkuNumber());
        def.setStartDate(new Date());
        def.setEndDate(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        def.setIssueNumber(100);
        def.setStockNumber(100);
        def.setReceivedCount(0);
        def.setEnabled(true);
        def.setGiftStatus(true);
        def.setIsExpireNow(false);
        def.setCreatedTime(new Date());
        giftDefs.put(def.getId(), def);
        issueToken(def, member);

        MallOrderDTO order = new MallOrderDTO();
        order.setId(nextId());
        order.setOrderNo("MO" + order.getId());
        order.setStatus(1);
        order.setStatusName("待发货");
        order.setType(2);
        order.setTypeName("配送");
        order.setCreatedTime(new Date());
        order.setOrderAmount(12.0);
        order.setTotalAmount(12.0);
        order.setStoreDTO(store);
        CustomerDTO buyer = new CustomerDTO();
        buyer.setId(member.id);
        buyer.setPhoneNumber(member.phone);
        buyer.setRealName(member.realName);
        order.setCustomerDTO(buyer);
        MallOrderGoodsDTO line = new MallOrderGoodsDTO();
        line.setGoodsName(water.getName());
        line.setType((byte) 0);
        line.setOriginalPrice(water.getPrice());
        line.setUnitPrice(water.getPrice());
        line.setQuantity(6);
        ArrayList<MallOrderGoodsDTO> lines = new ArrayList<MallOrderGoodsDTO>();
        lines.add(line);
        order.setOrderGoodsList(lines);
        MallOrderExtmDTO extm = new MallOrderExtmDTO();
        extm.setAddress("北京市东城区演示路2号");
        extm.setMobilePhone(member.phone);
        order.setOrderExtm(extm);
        mallOrders.put(order.getId(), order);

        for (int number = 1; number <= 2; number++) {
            Seat seat = new Seat();
            seat.storeId = 1L;
            seat.dto = new UnifiedOrderSeatConfigDTO();
            seat.dto.setId(nextId());
            seat.dto.setNumber(number);
            seat.dto.setName(number + "号桌");
            seats.put(seat.dto.getId(), seat);
        }
        card("100元储值卡", 100.0, 100.0);
        card("500元储值卡", 480.0, 500.0);

        region((short) 1, (short) 0, "北京市", "1");
        region((short) 2, (short) 1, "北京市", "1,2");
        region((short) 3, (short) 2, "东城区", "1,2,3");
        region((short) 4, (short) 0, "上海市", "4");
        region((short) 5, (short) 4, "上海市", "4,5");
        region((short) 6, (short) 5, "黄浦区", "4,5,6");
    }

    private void card(String name, double salePrice, double valuePrice) {
        MallGoodsDTO card = new MallGoodsDTO();
        card.setId(nextId());
        card.setName(name);
        card.setSalePrice(salePrice);
        card.setValuePrice(valuePrice);
        card.setSellerId(1L);
        card.setStoreId(1L);
        card.setStockNumber(999);
        cardGoods.put(card.getId(), card);
    }

    private GoodsUnitDTO unit(String name) {
        GoodsUnitDTO u = new GoodsUnitDTO();
        u.setId(nextId());
        u.setName(name);
        units.put(u.getId(), u);
        return u;
    }

    private GoodsCategoryDTO category(String name, Long parentId) {
        GoodsCategoryDTO c = new GoodsCategoryDTO();
        c.setId(nextId());
        c.setSellerId(1L);
        c.setStoreId(1L);
        // the app asks for the top level as parent 0
        c.setParentId(parentId == null ? 0L : parentId);
        c.setName(name);
        c.setCode("C" + c.getId());
        c.setPath(parentId == null ? String.valueOf(c.getId()) : categories.get(parentId).getPath() + "," + c.getId());
        c.setOrderNum(categories.size() + 1);
        c.setEnabled(true);
        categories.put(c.getId(), c);
        return c;
    }

    private GoodsDTO goods(String name, String barcode, double price, double cost, GoodsCategoryDTO category, GoodsUnitDTO unit) {
        GoodsDTO g = new GoodsDTO();
        g.setId(nextId());
        g.setSellerId(1L);
        g.setStoreId(1L);
        g.setName(name);
        g.setBarcode(barcode);
        g.setSkuNumber("SKU" + g.getId());
        g.setPrice(price);
        g.setCostPrice(cost);
        g.setDiscount(1.0);
        g.setCredits(0);
        g.setUsedCount(0);
        g.setCategory(category);
        g.setUnit(unit);
        g.setCreatedTime(new Date());
        g.setUpdatedTime(g.getCreatedTime());
        g.setVersion(1);
        goods.put(g.getId(), g);
        return g;
    }

    private void region(short id, short parentId, String name, String path) {
        GlobalRegionDTO r = new GlobalRegionDTO();
        r.setRegionId(id);
        r.setParentId(parentId);
        r.setRegionName(name);
        r.setPath(path);
        r.setRegionType(false);
        regions.add(r);
    }
}
