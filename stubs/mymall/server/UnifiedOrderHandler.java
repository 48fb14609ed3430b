/*
 * Replacement mymall server (see MymallServer): unified (table) orders of the session's store, with their
 * seats, lines and operations (UnifiedOrderService), and the stored-value cards the store sells: the card
 * goods (MallGoodsService.getPrepaidCardInSellerByStoreId), the buyer's verify code
 * (SellerStoreService.sendTradeOrderVerifyCode), the card orders (MallOrderService.getMallOrderInfoById) and
 * the sales per operator. Its data belongs to the current Data and starts anew with it.
 */
package mymall.server;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.dto.EmployeeExpenseCardOrderDTO;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.x.mymall.mall.contract.dto.MallOrderPaymentDTO;
import com.x.mymall.mall.contract.dto.PaymentTypeDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UnifiedOrderHandler {
    /** Line status: 1 waits for confirmation, 2 confirmed, 3 revoked (left out of the total). */
    static final int UNCONFIRMED = 1, CONFIRMED = 2, REVOKED = 3;
    /** Card order status: 0 waits for payment, 1 paid. */
    static final int UNPAID = 0, PAID = 1;
    static final int CASH = 1, WECHAT = 3;

    static final class Order {
        long id;
        long storeId;
        int number;
        String phone;
        boolean open = true;
        boolean revoked;
        int prints;
        Date created = new Date();
        List<UnifiedOrderDetailDTO> lines = new ArrayList<UnifiedOrderDetailDTO>();
    }

    static final class CardSale {
        long storeId;
        long customerId;
        String phone;
        String operatorName;
        int paymentType;
        double amount;
        double value;
        MallOrderDTO order;
    }

    static final class State {
        final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
        final Map<Long, UnifiedOrderSeatConfigDTO> seats = new LinkedHashMap<Long, UnifiedOrderSeatConfigDTO>();
        final Map<Long, Long> seatStores = new LinkedHashMap<Long, Long>();
        final List<MallGoodsDTO> cards = new ArrayList<MallGoodsDTO>();
        final List<CardSale> sales = new ArrayList<CardSale>();
    }

    private static Data owner;
    private static State state;

    /** This handler's data for the current Data: a reset of the server starts it anew with the seed cards. */
    static State state() {
        if (owner != Data.db) {
            owner = Data.db;
            state = new State();
            for (StoreDTO store : Data.db.stores.values()) {
                card(store, 100.0, 100.0);
                card(store, 190.0, 200.0);
            }
        }
        return state;
    }

    private static void card(StoreDTO store, double price, double value) {
        MallGoodsDTO g = new MallGoodsDTO();
        g.setId(Data.db.nextId());
        g.setName(String.format("%.0f元储值卡", value));
        g.setSalePrice(price);
        g.setValuePrice(value);
        g.setSellerId(store.getSellerId());
        g.setStoreId(store.getId());
        state.cards.add(g);
    }

    // ---- seats

    public ArrayList<UnifiedOrderSeatConfigDTO> getSeatConfigList(Integer start, Integer count) {
        Session s = Session.inStore();
        List<UnifiedOrderSeatConfigDTO> all = seatsOf(s.storeId);
        int from = Math.min(Math.max(start == null ? 0 : start, 0), all.size());
        int to = count == null || count <= 0 ? all.size() : Math.min(from + count, all.size());
        return new ArrayList<UnifiedOrderSeatConfigDTO>(all.subList(from, to));
    }

    public UnifiedOrderSeatConfigDTO saveSeatConfig(UnifiedOrderSeatConfigDTO seat) {
        Session s = Session.inStore();
        if (seat == null || seat.getNumber() == null || seat.getNumber() <= 0) {
            throw new ServiceException(50010, "请输入餐台编号");
        }
        for (UnifiedOrderSeatConfigDTO other : seatsOf(s.storeId)) {
            if (other.getNumber().equals(seat.getNumber()) && !other.getId().equals(seat.getId())) {
                throw new ServiceException(50011, "编号" + seat.getNumber() + "已有餐台");
            }
        }
        UnifiedOrderSeatConfigDTO saved = seat.getId() == null ? new UnifiedOrderSeatConfigDTO() : seat(s, seat.getId());
        if (saved.getId() == null) {
            saved.setId(Data.db.nextId());
            state().seats.put(saved.getId(), saved);
            state().seatStores.put(saved.getId(), s.storeId);
        }
        saved.setNumber(seat.getNumber());
        saved.setName(seat.getName());
        return saved;
    }

    public void removeSeatConfig(Long seatConfigId) {
        Session s = Session.inStore();
        state().seats.remove(seat(s, seatConfigId).getId());
    }

    private static UnifiedOrderSeatConfigDTO seat(Session s, Long id) {
        UnifiedOrderSeatConfigDTO seat = id == null ? null : state().seats.get(id);
        if (seat == null || state().seatStores.get(id) != s.storeId) {
            throw new ServiceException(50012, "餐台不存在");
        }
        return seat;
    }

    private static List<UnifiedOrderSeatConfigDTO> seatsOf(long storeId) {
        List<UnifiedOrderSeatConfigDTO> list = new ArrayList<UnifiedOrderSeatConfigDTO>();
        for (UnifiedOrderSeatConfigDTO seat : state().seats.values()) {
            if (state().seatStores.get(seat.getId()) == storeId) {
                list.add(seat);
            }
        }
        list.sort((a, b) -> a.getNumber() - b.getNumber());
        return list;
    }

    // ---- orders

    public UnifiedOrderDTO checkOrderNumber(Integer number, Integer actionCode) {
        Session s = Session.inStore();
        Order open = openOrder(s, number);
        if (actionCode != null && actionCode == 1) {
            if (open != null) {
                throw new ServiceException(50001, "编号" + number + "已有未结账的订单");
            }
            return null;
        }
        return dto(existing(number, open), null);
    }

    public UnifiedOrderDTO getOrderByNumber(Integer number, Integer actionCode) {
        Session s = Session.inStore();
        return dto(existing(number, openOrder(s, number)), actionCode);
    }

    public UnifiedOrderDTO createOrder(List<UnifiedOrderDetailDTO> details, Integer number, String phone) {
        Session s = Session.inStore();
        if (openOrder(s, number) != null) {
            throw new ServiceException(50001, "编号" + number + "已有未结账的订单");
        }
        checkDetails(details);
        Order o = new Order();
        o.id = Data.db.nextId();
        o.storeId = s.storeId;
        o.number = number;
        state().orders.put(o.id, o);
        append(o, details, phone);
        return dto(o, null);
    }

    public UnifiedOrderDTO addOrder(Integer number, String phone, List<UnifiedOrderDetailDTO> details) {
        Session s = Session.inStore();
        Order o = existing(number, openOrder(s, number));
        checkDetails(details);
        append(o, details, phone);
        return dto(o, null);
    }

    public ArrayList<UnifiedOrderDTO> getUnpaidOrderList(String keyword, Integer pageIndex, Integer pageSize) {
        Session s = Session.inStore();
        List<UnifiedOrderDTO> list = new ArrayList<UnifiedOrderDTO>();
        for (Order o : state().orders.values()) {
            if (o.open && o.storeId == s.storeId && (keyword == null || keyword.isEmpty()
                    || keyword.equals(String.valueOf(o.number)) || MemberHandler.contains(o.phone, keyword))) {
                list.add(dto(o, null));
            }
        }
        return Data.page(list, pageIndex, pageSize);
    }

    /** Settles the orders together: each must be open with every line confirmed; their goods come back merged. */
    public ArrayList<UnifiedOrderDetailDTO> checkoutOrders(List<Long> orderIds) {
        Session s = Session.inStore();
        List<Order> orders = openOrders(s, orderIds);
        Map<String, UnifiedOrderDetailDTO> merged = new LinkedHashMap<String, UnifiedOrderDetailDTO>();
        for (Order o : orders) {
            for (UnifiedOrderDetailDTO line : o.lines) {
                if (line.getStatus() == UNCONFIRMED) {
                    throw new ServiceException(50003, "编号" + o.number + "还有未核准的商品");
                }
            }
            for (UnifiedOrderDetailDTO line : o.lines) {
                if (line.getStatus() == REVOKED) {
                    continue;
                }
                String key = line.getGoodsId() + "/" + line.getPrice() + "/" + line.getGoodsName();
                UnifiedOrderDetailDTO m = merged.get(key);
                if (m == null) {
                    m = new UnifiedOrderDetailDTO();
                    m.setId(line.getGoodsId());
                    m.setGoodsId(line.getGoodsId());
                    m.setGoodsName(line.getGoodsName());
                    m.setPrice(line.getPrice());
                    m.setQuantity(0);
                    m.setStatus(CONFIRMED);
                    m.setOperateType(0);
                    merged.put(key, m);
                }
                m.setQuantity(m.getQuantity() + signed(line));
            }
        }
        for (Order o : orders) {
            o.open = false;
        }
        ArrayList<UnifiedOrderDetailDTO> goods = new ArrayList<UnifiedOrderDetailDTO>();
        for (UnifiedOrderDetailDTO m : merged.values()) {
            if (m.getQuantity() > 0) {
                goods.add(m);
            }
        }
        return goods;
    }

    public void printOrders(List<Long> orderIds) {
        for (Order o : openOrders(Session.inStore(), orderIds)) {
            o.prints++;
        }
    }

    public void confirmOrderDetails(List<Long> detailIds) {
        Session s = Session.inStore();
        for (Long id : detailIds) {
            UnifiedOrderDetailDTO line = line(s, id);
            if (line.getStatus() == UNCONFIRMED) {
                line.setStatus(CONFIRMED);
            }
        }
    }

    public void revokeOrder(Long orderId) {
        Order o = openOrders(Session.inStore(), Collections.singletonList(orderId)).get(0);
        for (UnifiedOrderDetailDTO line : o.lines) {
            line.setStatus(REVOKED);
        }
        o.open = false;
        o.revoked = true;
    }

    /** A new line for a goods of the order: more of it (operateType 0, to be confirmed) or some of it back (1). */
    public void operateOrderDetail(Long orderId, UnifiedOrderDetailDTO detail) {
        Order o = openOrders(Session.inStore(), Collections.singletonList(orderId)).get(0);
        List<UnifiedOrderDetailDTO> one = new ArrayList<UnifiedOrderDetailDTO>();
        one.add(detail);
        checkDetails(one);
        if (detail.getOperateType() != null && detail.getOperateType() == 1) {
            int ordered = 0;
            for (UnifiedOrderDetailDTO line : o.lines) {
                if (line.getStatus() != REVOKED && line.getGoodsId().equals(detail.getGoodsId())) {
                    ordered += signed(line);
                }
            }
            if (detail.getQuantity() > ordered) {
                throw new ServiceException(50005, "退单数量不能大于已点数量");
            }
        }
        UnifiedOrderDetailDTO line = line(o, detail, now());
        line.setOperateType(detail.getOperateType() != null && detail.getOperateType() == 1 ? 1 : 0);
        line.setStatus(line.getOperateType() == 1 ? CONFIRMED : UNCONFIRMED);
        o.lines.add(line);
    }

    public void revokeOrderDetail(Long detailId, String remark) {
        UnifiedOrderDetailDTO line = line(Session.inStore(), detailId);
        if (line.getStatus() != UNCONFIRMED) {
            throw new ServiceException(50006, "已完成的商品不能撤销");
        }
        line.setStatus(REVOKED);
        line.setRemark(remark);
    }

    public ArrayList<UnifiedOrderDetailDTO> getOrderOperateList(Long orderId) {
        Session s = Session.inStore();
        Order o = orderId == null ? null : state().orders.get(orderId);
        if (o == null || o.storeId != s.storeId) {
            throw new ServiceException(50002, "订单不存在");
        }
        return new ArrayList<UnifiedOrderDetailDTO>(o.lines);
    }

    /** An order's total: its lines that are not revoked, operateType 0 adding and 1 taking back. */
    static double total(List<UnifiedOrderDetailDTO> lines) {
        double total = 0;
        for (UnifiedOrderDetailDTO line : lines) {
            if (line.getStatus() != REVOKED) {
                total += line.getPrice() * signed(line);
            }
        }
        return total;
    }

    private static int signed(UnifiedOrderDetailDTO line) {
        return line.getOperateType() != null && line.getOperateType() == 1 ? -line.getQuantity() : line.getQuantity();
    }

    private static void checkDetails(List<UnifiedOrderDetailDTO> details) {
        if (details == null || details.isEmpty()) {
            throw new ServiceException(50007, "还未选择任何商品");
        }
        for (UnifiedOrderDetailDTO d : details) {
            if (d.getGoodsId() == null || d.getPrice() == null) {
                throw new ServiceException(50008, "商品不存在");
            }
            if (d.getQuantity() == null || d.getQuantity() <= 0) {
                throw new ServiceException(50009, d.getGoodsName() + "的数量必须大于0");
            }
        }
    }

    private static void append(Order o, List<UnifiedOrderDetailDTO> details, String phone) {
        String time = now();
        for (UnifiedOrderDetailDTO d : details) {
            UnifiedOrderDetailDTO line = line(o, d, time);
            line.setOperateType(0);
            line.setStatus(UNCONFIRMED);
            o.lines.add(line);
        }
        if (phone != null && !phone.trim().isEmpty()) {
            o.phone = phone.trim();
        }
    }

    private static UnifiedOrderDetailDTO line(Order o, UnifiedOrderDetailDTO d, String time) {
        UnifiedOrderDetailDTO line = new UnifiedOrderDetailDTO();
        line.setId(Data.db.nextId());
        line.setGoodsId(d.getGoodsId());
        line.setGoodsName(d.getGoodsName());
        line.setPrice(d.getPrice());
        line.setQuantity(d.getQuantity());
        line.setRemark(d.getRemark());
        line.setCreateTime(time);
        return line;
    }

    private static UnifiedOrderDetailDTO line(Session s, Long detailId) {
        for (Order o : state().orders.values()) {
            for (UnifiedOrderDetailDTO line : o.lines) {
                if (line.getId().equals(detailId) && o.storeId == s.storeId && o.open) {
                    return line;
                }
            }
        }
        throw new ServiceException(50004, "商品明细不存在");
    }

    private static Order openOrder(Session s, Integer number) {
        if (number == null || number <= 0) {
            throw new ServiceException(50000, "请输入编号");
        }
        for (Order o : state().orders.values()) {
            if (o.open && o.storeId == s.storeId && o.number == number) {
                return o;
            }
        }
        return null;
    }

    private static Order existing(Integer number, Order open) {
        if (open == null) {
            throw new ServiceException(50002, "编号" + number + "没有未结账的订单");
        }
        return open;
    }

    private static List<Order> openOrders(Session s, List<Long> ids) {
        List<Order> list = new ArrayList<Order>();
        for (Long id : ids == null ? new ArrayList<Long>() : ids) {
            Order o = state().orders.get(id);
            if (o == null || !o.open || o.storeId != s.storeId) {
                throw new ServiceException(50002, "订单不存在或已结账");
            }
            list.add(o);
        }
        if (list.isEmpty()) {
            throw new ServiceException(50002, "请先选择订单");
        }
        return list;
    }

    private static UnifiedOrderDTO dto(Order o, Integer actionCode) {
        UnifiedOrderDTO dto = new UnifiedOrderDTO();
        dto.setId(o.id);
        dto.setNumber(o.number);
        for (UnifiedOrderSeatConfigDTO seat : seatsOf(o.storeId)) {
            if (seat.getNumber() == o.number) {
                dto.setSeatName(seat.getName());
            }
        }
        dto.setIdNumberOrName(o.phone);
        dto.setCreateTime(format(o.created));
        dto.setTotalAmount(total(o.lines));
        ArrayList<UnifiedOrderDetailDTO> lines = new ArrayList<UnifiedOrderDetailDTO>();
        for (UnifiedOrderDetailDTO line : o.lines) {
            if (actionCode == null || actionCode != 4 || line.getStatus() == UNCONFIRMED) {
                lines.add(line);
            }
        }
        dto.setDetailList(lines);
        return dto;
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    // ---- stored-value cards

    public ArrayList<MallGoodsDTO> getPrepaidCardInSellerByStoreId(Long storeId) {
        Session s = Session.inStore();
        long store = storeId == null ? s.storeId : storeId;
        ArrayList<MallGoodsDTO> list = new ArrayList<MallGoodsDTO>();
        for (MallGoodsDTO card : state().cards) {
            if (card.getStoreId() == store && card.getSellerId() == s.sellerId()) {
                list.add(card);
            }
        }
        return list;
    }

    public void sendTradeOrderVerifyCode(String customerCode, double money, int appId) {
        Session.inStore();
        Data.db.issueCode(customerCode);
    }

    public ArrayList<PaymentTypeDTO> getPaymentTypeList() {
        Session.inStore();
        ArrayList<PaymentTypeDTO> list = new ArrayList<PaymentTypeDTO>();
        String[] names = {"现金", "刷卡", "微信支付"};
        for (int i = 0; i < names.length; i++) {
            PaymentTypeDTO p = new PaymentTypeDTO();
            p.setFlag(i + 1);
            p.setName(names[i]);
            list.add(p);
        }
        return list;
    }

    /** Sells count cards to the buyer with that phone, who becomes a member; WeChat sales wait for payment. */
    public MallOrderDTO createExpenseCardOrder(Long cardGoodsId, Integer count, String phone, Integer paymentType,
            String verifyCode, String remark) {
        Session s = Session.inStore();
        MallGoodsDTO card = null;
        for (MallGoodsDTO c : getPrepaidCardInSellerByStoreId(s.storeId)) {
            if (c.getId().equals(cardGoodsId)) {
                card = c;
            }
        }
        if (card == null) {
            throw new ServiceException(50020, "储值卡不存在");
        }
        if (count == null || count <= 0) {
            throw new ServiceException(50021, "购买数量必须大于0");
        }
        if (paymentType == null || paymentType < CASH || paymentType > WECHAT) {
            throw new ServiceException(50022, "请选择付款方式");
        }
        if (paymentType == WECHAT && (s.account().profile.getSeller() == null
                || s.account().profile.getSeller().getMchId() == null || s.account().profile.getSeller().getMchId().isEmpty())) {
            throw new ServiceException(50023, "未开通微信支付");
        }
        Data.db.checkCode(phone, verifyCode);
        Data.Customer buyer = Data.db.customerByCode(phone);
        if (buyer == null) {
            buyer = Data.db.addCustomer(phone, null, null, phone);
        }
        Data.db.member(s.storeId, buyer);
        CardSale sale = new CardSale();
        sale.storeId = s.storeId;
        sale.customerId = buyer.id;
        sale.phone = buyer.phone;
        sale.operatorName = s.operatorName();
        sale.paymentType = paymentType;
        sale.amount = card.getSalePrice() * count;
        sale.value = card.getValuePrice() * count;
        MallOrderDTO order = new MallOrderDTO();
        order.setId(Data.db.nextId());
        order.setOrderNo("EC" + order.getId());
        order.setType(4);
        order.setTypeName("储值卡");
        order.setCreatedTime(new Date());
        order.setOrderAmount(sale.amount);
        order.setTotalAmount(sale.amount);
        order.setStoreDTO(s.store());
        CustomerDTO customer = new CustomerDTO();
        customer.setId(buyer.id);
        customer.setPhoneNumber(buyer.phone);
        customer.setRealName(buyer.realName);
        order.setCustomerDTO(customer);
        MallOrderGoodsDTO goods = new MallOrderGoodsDTO();
        goods.setGoodsName(card.getName());
        goods.setType((byte) 4);
        goods.setOriginalPrice(card.getValuePrice());
        goods.setUnitPrice(card.getSalePrice());
        goods.setQuantity(count);
        ArrayList<MallOrderGoodsDTO> goodsList = new ArrayList<MallOrderGoodsDTO>();
        goodsList.add(goods);
        order.setOrderGoodsList(goodsList);
        MallOrderPaymentDTO payment = new MallOrderPaymentDTO();
        payment.setId(Data.db.nextId());
        payment.setOrderId(order.getId());
        payment.setPaymentId((long) paymentType);
        payment.setPaymentName(getPaymentTypeList().get(paymentType - 1).getName());
        payment.setPayAmount(sale.amount);
        payment.setPaymentMessage(paymentType == WECHAT ? "weixin://wxpay/bizpayurl?pr=" + order.getOrderNo() : remark);
        ArrayList<MallOrderPaymentDTO> payments = new ArrayList<MallOrderPaymentDTO>();
        payments.add(payment);
        order.setPaymentList(payments);
        order.setStatus(paymentType == WECHAT ? UNPAID : PAID);
        order.setStatusName(paymentType == WECHAT ? "待支付" : "已支付");
        sale.order = order;
        state().sales.add(sale);
        Data.db.mallOrders.put(order.getId(), order);
        return order;
    }

    public MallOrderDTO getMallOrderInfoById(Long id) {
        Session.inStore();
        MallOrderDTO order = id == null ? null : Data.db.mallOrders.get(id);
        if (order == null) {
            throw new ServiceException(50024, "订单不存在");
        }
        return order;
    }

    public ArrayList<EmployeeExpenseCardOrderDTO> getEmployeeExpenseCardOrderList(String keyword, Date startTime,
            Date endTime, Integer pageIndex, Integer pageSize) {
        Session s = Session.inStore();
        Map<String, EmployeeExpenseCardOrderDTO> byOperator = new LinkedHashMap<String, EmployeeExpenseCardOrderDTO>();
        for (CardSale sale : sales(s, keyword, startTime, endTime)) {
            EmployeeExpenseCardOrderDTO dto = byOperator.get(sale.operatorName);
            if (dto == null) {
                dto = sum(sale.operatorName);
                byOperator.put(sale.operatorName, dto);
            }
            add(dto, sale);
        }
        return Data.page(new ArrayList<EmployeeExpenseCardOrderDTO>(byOperator.values()), pageIndex, pageSize);
    }

    public EmployeeExpenseCardOrderDTO getExpenseCardOrderSummary(String keyword, Date startTime, Date endTime) {
        Session s = Session.inStore();
        EmployeeExpenseCardOrderDTO dto = sum(null);
        for (CardSale sale : sales(s, keyword, startTime, endTime)) {
            add(dto, sale);
        }
        return dto;
    }

    /** The face value of the paid stored-value cards a customer bought in a store. */
    static double expenseCardTotal(long storeId, long customerId) {
        double total = 0;
        for (CardSale sale : state().sales) {
            if (sale.storeId == storeId && sale.customerId == customerId && sale.order.getStatus() == PAID) {
                total += sale.value;
            }
        }
        return total;
    }

    private static List<CardSale> sales(Session s, String keyword, Date startTime, Date endTime) {
        List<CardSale> list = new ArrayList<CardSale>();
        for (CardSale sale : state().sales) {
            if (sale.storeId == s.storeId && sale.order.getStatus() == PAID
                    && Data.between(sale.order.getCreatedTime(), startTime, endTime)
                    && (keyword == null || keyword.isEmpty() || MemberHandler.contains(sale.operatorName, keyword)
                    || MemberHandler.contains(sale.phone, keyword))) {
                list.add(sale);
            }
        }
        return list;
    }

    private static EmployeeExpenseCardOrderDTO sum(String operatorName) {
        EmployeeExpenseCardOrderDTO dto = new EmployeeExpenseCardOrderDTO();
        dto.setOperatorName(operatorName);
        dto.setTotalAmount(0.0);
        dto.setCashAmount(0.0);
        return dto;
    }

    private static void add(EmployeeExpenseCardOrderDTO dto, CardSale sale) {
        dto.setTotalAmount(dto.getTotalAmount() + sale.amount);
        if (sale.paymentType == CASH) {
            dto.setCashAmount(dto.getCashAmount() + sale.amount);
        }
    }
}
