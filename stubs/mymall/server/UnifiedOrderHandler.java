/*
 * Replacement mymall server (see MymallServer): unified (table) orders of the session's store with their
 * seats and lines (UnifiedOrderService), and the stored-value (expense) cards its operators sell: the card
 * goods (MallGoodsService.getPrepaidCardInSellerByStoreId), the sale as a mall order
 * (MallOrderService.getMallOrderInfoById), its verify code (SellerStoreService.sendTradeOrderVerifyCode) and
 * the sale history. A line is unconfirmed (status 1), confirmed (2) or revoked (3); operateType 1 takes back.
 */
package mymall.server;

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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UnifiedOrderHandler {
    static final int UNCONFIRMED = 1;
    static final int CONFIRMED = 2;
    static final int REVOKED = 3;
    static final int WECHAT = 3;
    static final String[] PAYMENT_TYPES = {"现金", "银行卡", "微信支付"};

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Data.Seat> seats(long storeId) {
        List<Data.Seat> list = new ArrayList<Data.Seat>();
        for (Data.Seat seat : Data.db.seats.values()) {
            if (seat.storeId == storeId) {
                list.add(seat);
            }
        }
        list.sort((a, b) -> a.dto.getNumber() - b.dto.getNumber());
        return list;
    }

    public ArrayList<UnifiedOrderSeatConfigDTO> getSeatConfigList(Integer start, Integer count) {
        List<Data.Seat> seats = seats(Session.inStore().storeId);
        ArrayList<UnifiedOrderSeatConfigDTO> list = new ArrayList<UnifiedOrderSeatConfigDTO>();
        int from = Math.max(start == null ? 0 : start, 0);
        for (int i = from; i < seats.size() && (count == null || i < from + count); i++) {
            list.add(seats.get(i).dto);
        }
        return list;
    }

    public UnifiedOrderSeatConfigDTO saveSeatConfig(UnifiedOrderSeatConfigDTO dto) {
        Session s = Session.inStore();
        if (dto.getNumber() == null || dto.getName() == null || dto.getName().trim().isEmpty()) {
            throw new ServiceException(80001, "请填写餐台编号和名称");
        }
        for (Data.Seat other : seats(s.storeId)) {
            if (other.dto.getNumber().equals(dto.getNumber()) && !other.dto.getId().equals(dto.getId())) {
                throw new ServiceException(80001, "该编号已存在");
            }
        }
        Data.Seat seat = dto.getId() == null ? null : Data.db.seats.get(dto.getId());
        if (seat == null || seat.storeId != s.storeId) {
            if (dto.getId() != null) {
                throw new ServiceException(80006, "餐台不存在");
            }
            seat = new Data.Seat();
            seat.storeId = s.storeId;
            seat.dto = new UnifiedOrderSeatConfigDTO();
            seat.dto.setId(Data.db.nextId());
            Data.db.seats.put(seat.dto.getId(), seat);
        }
        seat.dto.setNumber(dto.getNumber());
        seat.dto.setName(dto.getName());
        return seat.dto;
    }

    public void removeSeatConfig(Long seatConfigId) {
        Data.Seat seat = Data.db.seats.get(seatConfigId);
        if (seat == null || seat.storeId != Session.inStore().storeId) {
            throw new ServiceException(80006, "餐台不存在");
        }
        Data.db.seats.remove(seatConfigId);
    }

    private static Data.Table open(long storeId, Integer number) {
        for (Data.Table t : Data.db.tables.values()) {
            if (t.storeId == storeId && t.open && t.dto.getNumber().equals(number)) {
                return t;
            }
        }
        return null;
    }

    private static Data.Table openOrFail(long storeId, Integer number) {
        Data.Table t = open(storeId, number);
        if (t == null) {
            throw new ServiceException(80003, "该编号没有未结账的订单");
        }
        return t;
    }

    private static Data.Table table(Long orderId, Session s) {
        Data.Table t = orderId == null ? null : Data.db.tables.get(orderId);
        if (t == null || t.storeId != s.storeId) {
            throw new ServiceException(80007, "订单不存在");
        }
        if (!t.open) {
            throw new ServiceException(80008, "订单已结账或已撤销");
        }
        return t;
    }

    /** For a new order (1) the number must be free; for the other actions it must have an open order. */
    public UnifiedOrderDTO checkOrderNumber(Integer number, Integer actionCode) {
        Session s = Session.inStore();
        if (actionCode != null && actionCode == 1) {
            if (open(s.storeId, number) != null) {
                throw new ServiceException(80002, "该编号已有未结账的订单");
            }
            return null;
        }
        return openOrFail(s.storeId, number).dto;
    }

    /** The open order of a number; for confirming (4) with only its unconfirmed lines. */
    public UnifiedOrderDTO getOrderByNumber(Integer number, Integer actionCode) {
        UnifiedOrderDTO order = openOrFail(Session.inStore().storeId, number).dto;
        if (actionCode == null || actionCode != 4) {
            return order;
        }
        UnifiedOrderDTO view = copy(order);
        ArrayList<UnifiedOrderDetailDTO> lines = new ArrayList<UnifiedOrderDetailDTO>();
        for (Object line : order.getDetailList()) {
            if (((UnifiedOrderDetailDTO) line).getStatus() == UNCONFIRMED) {
                lines.add((UnifiedOrderDetailDTO) line);
            }
        }
        view.setDetailList(lines);
        return view;
    }

    private static UnifiedOrderDTO copy(UnifiedOrderDTO o) {
        UnifiedOrderDTO c = new UnifiedOrderDTO();
        c.setId(o.getId());
        c.setNumber(o.getNumber());
        c.setSeatName(o.getSeatName());
        c.setIdNumberOrName(o.getIdNumberOrName());
        c.setTotalAmount(o.getTotalAmount());
        c.setCreateTime(o.getCreateTime());
        return c;
    }

    public UnifiedOrderDTO createOrder(List details, Integer number, String phone) {
        Session s = Session.inStore();
        if (number == null) {
            throw new ServiceException(80003, "请输入编号");
        }
        if (open(s.storeId, number) != null) {
            throw new ServiceException(80002, "该编号已有未结账的订单");
        }
        Data.Table t = new Data.Table();
        t.storeId = s.storeId;
        t.open = true;
        t.dto = new UnifiedOrderDTO();
        t.dto.setId(Data.db.nextId());
        t.dto.setNumber(number);
        for (Data.Seat seat : seats(s.storeId)) {
            if (seat.dto.getNumber().equals(number)) {
                t.dto.setSeatName(seat.dto.getName());
            }
        }
        t.dto.setCreateTime(now());
        t.dto.setDetailList(new ArrayList<UnifiedOrderDetailDTO>());
        setCustomer(t, phone);
        add(t, details);
        Data.db.tables.put(t.dto.getId(), t);
        return t.dto;
    }

    public UnifiedOrderDTO addOrder(Integer number, String phone, List details) {
        Data.Table t = openOrFail(Session.inStore().storeId, number);
        setCustomer(t, phone);
        add(t, details);
        return t.dto;
    }

    private static void setCustomer(Data.Table t, String phone) {
        if (phone != null && !phone.trim().isEmpty()) {
            Data.Customer c = Data.db.customerByCode(phone.trim());
            t.dto.setIdNumberOrName(c != null ? c.phone : phone.trim());
        }
    }

    @SuppressWarnings("unchecked")
    private static void add(Data.Table t, List details) {
        if (details == null || details.isEmpty()) {
            throw new ServiceException(80009, "请选择商品");
        }
        String time = now();
        for (Object item : details) {
            UnifiedOrderDetailDTO sent = (UnifiedOrderDetailDTO) item;
            if (sent.getQuantity() == null || sent.getQuantity() <= 0) {
                throw new ServiceException(80009, "商品数量有误");
            }
            UnifiedOrderDetailDTO line = new UnifiedOrderDetailDTO();
            line.setId(Data.db.nextId());
            line.setGoodsId(sent.getGoodsId());
            line.setGoodsName(sent.getGoodsName());
            line.setPrice(sent.getPrice() == null ? 0.0 : sent.getPrice());
            line.setQuantity(sent.getQuantity());
            line.setRemark(sent.getRemark());
            line.setOperateType(sent.getOperateType() == null ? 0 : sent.getOperateType());
            line.setStatus(UNCONFIRMED);
            line.setCreateTime(time);
            if (line.getOperateType() == 1 && line.getQuantity() > held(t, line.getGoodsId(), line.getPrice())) {
                throw new ServiceException(80005, "退单数量超过已点数量");
            }
            t.dto.getDetailList().add(line);
        }
        total(t);
    }

    // The quantity of a goods at a price the order holds: added less taken back, revoked lines left out.
    private static int held(Data.Table t, Long goodsId, Double price) {
        int count = 0;
        for (Object item : t.dto.getDetailList()) {
            UnifiedOrderDetailDTO line = (UnifiedOrderDetailDTO) item;
            if (line.getStatus() != REVOKED && line.getGoodsId() != null && line.getGoodsId().equals(goodsId) && line.getPrice().equals(price)) {
                count += line.getOperateType() == 1 ? -line.getQuantity() : line.getQuantity();
            }
        }
        return count;
    }

    private static void total(Data.Table t) {
        double total = 0;
        for (Object item : t.dto.getDetailList()) {
            UnifiedOrderDetailDTO line = (UnifiedOrderDetailDTO) item;
            if (line.getStatus() != REVOKED) {
                total += (line.getOperateType() == 1 ? -1 : 1) * line.getPrice() * line.getQuantity();
            }
        }
        t.dto.setTotalAmount(total);
    }

    public ArrayList<UnifiedOrderDTO> getUnpaidOrderList(String keyword, Integer pageIndex, Integer pageSize) {
        Session s = Session.inStore();
        List<UnifiedOrderDTO> list = new ArrayList<UnifiedOrderDTO>();
        for (Data.Table t : Data.db.tables.values()) {
            if (t.storeId == s.storeId && t.open && (keyword == null || keyword.trim().isEmpty()
                    || String.valueOf(t.dto.getNumber()).equals(keyword.trim()) || MemberHandler.contains(t.dto.getIdNumberOrName(), keyword.trim()))) {
                list.add(t.dto);
            }
        }
        return Data.page(list, pageIndex, pageSize);
    }

    /** Settles the orders; their lines come back merged, one line per goods and price. */
    public ArrayList<UnifiedOrderDetailDTO> checkoutOrders(List orderIds) {
        Session s = Session.inStore();
        List<Data.Table> tables = new ArrayList<Data.Table>();
        for (Object id : orderIds) {
            Data.Table t = table(((Number) id).longValue(), s);
            for (Object item : t.dto.getDetailList()) {
                if (((UnifiedOrderDetailDTO) item).getStatus() == UNCONFIRMED) {
                    throw new ServiceException(80004, "编号" + t.dto.getNumber() + "有未核准的商品");
                }
            }
            tables.add(t);
        }
        Map<String, UnifiedOrderDetailDTO> merged = new LinkedHashMap<String, UnifiedOrderDetailDTO>();
        for (Data.Table t : tables) {
            t.open = false;
            for (Object item : t.dto.getDetailList()) {
                UnifiedOrderDetailDTO line = (UnifiedOrderDetailDTO) item;
                if (line.getStatus() == REVOKED) {
                    continue;
                }
                String key = line.getGoodsId() + "@" + line.getPrice();
                UnifiedOrderDetailDTO sum = merged.get(key);
                if (sum == null) {
                    sum = new UnifiedOrderDetailDTO();
                    sum.setId(line.getId());
                    sum.setGoodsId(line.getGoodsId());
                    sum.setGoodsName(line.getGoodsName());
                    sum.setPrice(line.getPrice());
                    sum.setQuantity(0);
                    sum.setStatus(CONFIRMED);
                    sum.setOperateType(0);
                    sum.setCreateTime(line.getCreateTime());
                    merged.put(key, sum);
                }
                sum.setQuantity(sum.getQuantity() + (line.getOperateType() == 1 ? -line.getQuantity() : line.getQuantity()));
            }
        }
        ArrayList<UnifiedOrderDetailDTO> lines = new ArrayList<UnifiedOrderDetailDTO>();
        for (UnifiedOrderDetailDTO line : merged.values()) {
            if (line.getQuantity() > 0) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The pre-bill of open orders: there is no printer, so it only checks they can be printed. */
    public void printOrders(List orderIds) {
        Session s = Session.inStore();
        for (Object id : orderIds) {
            table(((Number) id).longValue(), s);
        }
    }

    public void confirmOrderDetails(List detailIds) {
        Session s = Session.inStore();
        for (Object id : detailIds) {
            line(((Number) id).longValue(), s).setStatus(CONFIRMED);
        }
    }

    private static UnifiedOrderDetailDTO line(long detailId, Session s) {
        for (Data.Table t : Data.db.tables.values()) {
            if (t.storeId == s.storeId && t.open) {
                for (Object item : t.dto.getDetailList()) {
                    UnifiedOrderDetailDTO line = (UnifiedOrderDetailDTO) item;
                    if (line.getId() == detailId && line.getStatus() == UNCONFIRMED) {
                        return line;
                    }
                }
            }
        }
        throw new ServiceException(80010, "该商品已核准或已撤销");
    }

    public void revokeOrder(Long orderId) {
        table(orderId, Session.inStore()).open = false;
    }

    public void operateOrderDetail(Long orderId, UnifiedOrderDetailDTO detail) {
        ArrayList<UnifiedOrderDetailDTO> one = new ArrayList<UnifiedOrderDetailDTO>();
        one.add(detail);
        add(table(orderId, Session.inStore()), one);
    }

    public void revokeOrderDetail(Long detailId, String remark) {
        Session s = Session.inStore();
        UnifiedOrderDetailDTO line = line(detailId, s);
        line.setStatus(REVOKED);
        line.setRemark(remark);
        for (Data.Table t : Data.db.tables.values()) {
            if (t.dto.getDetailList().contains(line)) {
                total(t);
            }
        }
    }

    public ArrayList<UnifiedOrderDetailDTO> getOrderOperateList(Long orderId) {
        Data.Table t = orderId == null ? null : Data.db.tables.get(orderId);
        if (t == null || t.storeId != Session.inStore().storeId) {
            throw new ServiceException(80007, "订单不存在");
        }
        return new ArrayList<UnifiedOrderDetailDTO>(t.dto.getDetailList());
    }

    public ArrayList<PaymentTypeDTO> getPaymentTypeList() {
        Session.inStore();
        ArrayList<PaymentTypeDTO> list = new ArrayList<PaymentTypeDTO>();
        for (int i = 0; i < PAYMENT_TYPES.length; i++) {
            PaymentTypeDTO type = new PaymentTypeDTO();
            type.setFlag(i + 1);
            type.setName(PAYMENT_TYPES[i]);
            list.add(type);
        }
        return list;
    }

    /** The stored-value cards the session's seller sells. */
    public ArrayList<MallGoodsDTO> getPrepaidCardInSellerByStoreId(Long storeId) {
        long sellerId = Session.inStore().sellerId();
        ArrayList<MallGoodsDTO> list = new ArrayList<MallGoodsDTO>();
        for (MallGoodsDTO card : Data.db.cardGoods.values()) {
            if (card.getSellerId() == sellerId) {
                list.add(card);
            }
        }
        return list;
    }

    public void sendTradeOrderVerifyCode(String customerCode, double money, int appId) {
        Session.inStore();
        Data.db.issueCode(customerCode);
    }

    /**
     * Sells count cards to the customer with that phone (checked by its verify code). WeChat payment leaves the
     * order unpaid with its pay link; any other payment completes it and loads the card.
     */
    public MallOrderDTO createExpenseCardOrder(Long cardGoodsId, Integer count, String phone, Integer paymentType, String verifyCode, String remark) {
        Session s = Session.inStore();
        MallGoodsDTO card = cardGoodsId == null ? null : Data.db.cardGoods.get(cardGoodsId);
        if (card == null || card.getSellerId() != s.sellerId()) {
            throw new ServiceException(80011, "储值卡不存在");
        }
        return sellCard(s, card.getName(), (byte) 1, card.getValuePrice(), card.getSalePrice(), count, phone, paymentType, verifyCode);
    }

    /** Sells one card of the face value (original price) and price the seller typed in, as createExpenseCardOrder. */
    public MallOrderDTO createOtherAmountCardOrder(MallOrderGoodsDTO goods, String phone, Integer paymentType, String verifyCode, String remark) {
        Session s = Session.inStore();
        if (goods == null || goods.getOriginalPrice() == null || goods.getOriginalPrice() <= 0
                || goods.getUnitPrice() == null || goods.getUnitPrice() < 0) {
            throw new ServiceException(80014, "面值或售价有误");
        }
        return sellCard(s, "储值卡(面值" + goods.getOriginalPrice() + ")", goods.getType(), goods.getOriginalPrice(), goods.getUnitPrice(), 1,
                phone, paymentType, verifyCode);
    }

    private static MallOrderDTO sellCard(Session s, String name, byte type, double value, double price, Integer count, String phone,
            Integer paymentType, String verifyCode) {
        if (count == null || count <= 0 || paymentType == null || paymentType < 1 || paymentType > PAYMENT_TYPES.length) {
            throw new ServiceException(80012, "请选择数量和付款方式");
        }
        Data.db.checkCode(phone, verifyCode);
        Data.Customer c = Data.db.customerByCode(phone);
        if (c == null) {
            c = Data.db.addCustomer(phone, null, null, phone);
        }
        Data.db.member(s.storeId, c);
        MallOrderDTO order = new MallOrderDTO();
        order.setId(Data.db.nextId());
        order.setOrderNo("EC" + order.getId());
        order.setType((int) type);
        order.setTypeName("储值卡");
        order.setCreatedTime(new Date());
        order.setStoreDTO(s.store());
        order.setOrderAmount(price * count);
        order.setTotalAmount(order.getOrderAmount());
        MallOrderGoodsDTO line = new MallOrderGoodsDTO();
        line.setGoodsName(name);
        line.setType(type);
        line.setOriginalPrice(value);
        line.setUnitPrice(price);
        line.setQuantity(count);
        ArrayList<MallOrderGoodsDTO> lines = new ArrayList<MallOrderGoodsDTO>();
        lines.add(line);
        order.setOrderGoodsList(lines);
        MallOrderPaymentDTO payment = new MallOrderPaymentDTO();
        payment.setId(Data.db.nextId());
        payment.setOrderId(order.getId());
        payment.setPaymentId((long) paymentType);
        payment.setPaymentName(PAYMENT_TYPES[paymentType - 1]);
        payment.setPayAmount(order.getOrderAmount());
        ArrayList<MallOrderPaymentDTO> payments = new ArrayList<MallOrderPaymentDTO>();
        payments.add(payment);
        order.setPaymentList(payments);
        Data.db.mallOrders.put(order.getId(), order);
        if (paymentType == WECHAT) {
            order.setStatus(0);
            order.setStatusName("待支付");
            payment.setPaymentMessage(MymallServer.BASE_URL + "/pay?order=" + order.getOrderNo() + "&amount=" + order.getOrderAmount());
            return order;
        }
        order.setStatus(1);
        order.setStatusName("已完成");
        payment.setPayTime(new Date());
        String key = s.sellerId() + ":" + c.id;
        Double balance = Data.db.expenseCards.get(key);
        Data.db.expenseCards.put(key, (balance == null ? 0 : balance) + value * count);
        Data.CardSale sale = new Data.CardSale();
        sale.storeId = s.storeId;
        sale.operatorName = s.operatorName();
        sale.phone = c.phone;
        sale.cash = paymentType == 1;
        sale.amount = order.getOrderAmount();
        sale.time = order.getCreatedTime();
        Data.db.cardSales.add(sale);
        return order;
    }

    public MallOrderDTO getMallOrderInfoById(Long id) {
        MallOrderDTO order = id == null ? null : Data.db.mallOrders.get(id);
        if (order == null || order.getStoreDTO().getId() != Session.inStore().storeId) {
            throw new ServiceException(80013, "订单不存在");
        }
        return order;
    }

    /** Card sales per operator in the store, for an operator name or customer phone and a date range. */
    public ArrayList<EmployeeExpenseCardOrderDTO> getEmployeeExpenseCardOrderList(String keyword, Date startTime, Date endTime,
            Integer pageIndex, Integer pageSize) {
        Session s = Session.inStore();
        Map<String, EmployeeExpenseCardOrderDTO> byOperator = new LinkedHashMap<String, EmployeeExpenseCardOrderDTO>();
        for (Data.CardSale sale : sales(s, keyword, startTime, endTime)) {
            EmployeeExpenseCardOrderDTO sum = byOperator.get(sale.operatorName);
            if (sum == null) {
                sum = new EmployeeExpenseCardOrderDTO();
                sum.setOperatorName(sale.operatorName);
                sum.setTotalAmount(0.0);
                sum.setCashAmount(0.0);
                byOperator.put(sale.operatorName, sum);
            }
            add(sum, sale);
        }
        return Data.page(new ArrayList<EmployeeExpenseCardOrderDTO>(byOperator.values()), pageIndex, pageSize);
    }

    public EmployeeExpenseCardOrderDTO getExpenseCardOrderSummary(String keyword, Date startTime, Date endTime) {
        EmployeeExpenseCardOrderDTO sum = new EmployeeExpenseCardOrderDTO();
        sum.setTotalAmount(0.0);
        sum.setCashAmount(0.0);
        for (Data.CardSale sale : sales(Session.inStore(), keyword, startTime, endTime)) {
            add(sum, sale);
        }
        return sum;
    }

    private static void add(EmployeeExpenseCardOrderDTO sum, Data.CardSale sale) {
        sum.setTotalAmount(sum.getTotalAmount() + sale.amount);
        if (sale.cash) {
            sum.setCashAmount(sum.getCashAmount() + sale.amount);
        }
    }

    private static List<Data.CardSale> sales(Session s, String keyword, Date d1, Date d2) {
        List<Data.CardSale> list = new ArrayList<Data.CardSale>();
        for (Data.CardSale sale : Data.db.cardSales) {
            if (sale.storeId == s.storeId && Data.between(sale.time, d1, d2) && (keyword == null || keyword.trim().isEmpty()
                    || sale.operatorName.contains(keyword.trim()) || sale.phone.contains(keyword.trim()))) {
                list.add(sale);
            }
        }
        return list;
    }
}
