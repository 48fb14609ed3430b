/*
 * Replacement mymall server (see MymallServer): receipts orders of the session's store with their goods,
 * gift tokens and logs (AppReceiptsOrderService), and the store's mall orders (MallSellerOrderService).
 * authMethod 0 pays at once, 1 with the customer's pay code, 2 with an SMS code, 3 waits for the customer
 * (status 1); a paid order is status 3, a cancelled one 126, a revoked one 127 (the app's status labels).
 */
package mymall.server;

import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.core.contract.VersionInfo;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGifttokenDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderLogDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ReceiptsHandler {
    static final byte WAITING = 1;
    static final byte CANCELLED = 126;
    static final byte DONE = 3;
    static final byte REVOKED = 127;

    private static ReceiptsOrderDTO order(Long id, Session s) {
        ReceiptsOrderDTO o = id == null ? null : Data.db.receipts.get(id);
        if (o == null || o.getSellerId() != s.sellerId()) {
            throw new ServiceException(60001, "收款单不存在");
        }
        return o;
    }

    public ReceiptsOrderDTO createReceipts(ReceiptsOrderSubmitDTO submit, String openId) {
        Session s = Session.inStore();
        if (submit.getReceivableAmount() == null || submit.getReceivableAmount() < 0) {
            throw new ServiceException(60003, "应收金额有误");
        }
        Data.Customer c = submit.getCustomerId() != null ? Data.db.customers.get(submit.getCustomerId()) : null;
        if (c == null && submit.getCustomerPhoneNumberOrIdNumber() != null) {
            c = Data.db.customerByCode(submit.getCustomerPhoneNumberOrIdNumber());
        }
        ReceiptsOrderDTO o = new ReceiptsOrderDTO();
        o.setId(Data.db.nextId());
        o.setSerialNumber(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getId());
        o.setSellerId(s.sellerId());
        o.setStoreId(s.storeId);
        o.setStoreName(s.store().getName());
        o.setStoreLogoImageUrl(s.store().getLogoImageUrl());
        o.setOperatorId(s.accountId);
        o.setOperatorName(s.operatorName());
        if (c != null) {
            o.setCustomerId(c.id);
            o.setCustomerPhoneNumber(c.phone);
            o.setCustomerIdNumber(c.idNumber);
        } else {
            o.setCustomerPhoneNumber(submit.getCustomerPhoneNumberOrIdNumber());
        }
        o.setAuthMethod(submit.getAuthMethod());
        o.setPaymentType(submit.getPaymentType());
        o.setConsumerNumber(submit.getConsumerNumber());
        o.setTotalAmount(submit.getTotalAmount());
        o.setDiscount(submit.getDiscount());
        o.setDiscountAmount(submit.getDiscountAmount());
        o.setEraseAmount(submit.getEraseAmount());
        o.setReceivableAmount(submit.getReceivableAmount());
        o.setOtherReceivableAmount(submit.getOtherReceivableAmount());
        o.setPaymentAmount(submit.getPaymentAmount());
        o.setActuallyAmount(submit.getActuallyAmount());
        o.setChangeAmount(submit.getChangeAmount());
        o.setMergeCardPaymentAmount(submit.getMergeCardPaymentAmount() == null ? 0.0 : submit.getMergeCardPaymentAmount());
        o.setDescription(submit.getDescription());
        o.setCreatedTime(new Date());
        o.setVersion(1);
        ArrayList<ReceiptsOrderGoodsDTO> goods = new ArrayList<ReceiptsOrderGoodsDTO>();
        double goodsTotal = 0;
        if (submit.getGoodsDTOList() != null) {
            for (Object item : submit.getGoodsDTOList()) {
                ReceiptsOrderGoodsDTO g = (ReceiptsOrderGoodsDTO) item;
                g.setId(Data.db.nextId());
                g.setOrderId(o.getId());
                goodsTotal += (g.getUnitPrice() == null ? 0 : g.getUnitPrice()) * (g.getQuantity() == null ? 1 : g.getQuantity());
                goods.add(g);
            }
        }
        o.setGoodsDTOList(goods);
        o.setGoodsCount(goods.size());
        o.setGoodsTotalAmount(goodsTotal);
        ArrayList<ReceiptsOrderGifttokenDTO> tokens = new ArrayList<ReceiptsOrderGifttokenDTO>();
        double tokenTotal = 0;
        if (submit.getGifttokenDTOList() != null) {
            for (Object item : submit.getGifttokenDTOList()) {
                ReceiptsOrderGifttokenDTO t = (ReceiptsOrderGifttokenDTO) item;
                t.setId(Data.db.nextId());
                t.setOrderId(o.getId());
                tokenTotal += t.getValueAmount() == null ? 0 : t.getValueAmount();
                tokens.add(t);
            }
        }
        o.setGifttokenDTOList(tokens);
        o.setGifttokenCount(tokens.size());
        o.setGifttokenTotalAmount(tokenTotal);
        o.setStatus(WAITING);
        authorize(s, o, submit.getAuthMethod() == null ? 0 : submit.getAuthMethod(), openId);
        Data.db.receipts.put(o.getId(), o);
        Data.db.log(o.getId(), "", o.getStatus() == WAITING ? "待确认" : "已完成", "订单已创建", s.operatorName());
        return o;
    }

    // Pays the order by the auth method, or leaves it waiting for the customer (method 3).
    private static void authorize(Session s, ReceiptsOrderDTO o, int authMethod, String codeOrBarcode) {
        o.setAuthMethod((byte) authMethod);
        if (authMethod == 3) {
            // A push needs the member to push to; an online payment (type 4) is paid by whoever scans its code.
            if (o.getCustomerPhoneNumber() == null && (o.getPaymentType() == null || o.getPaymentType() != 4)) {
                throw new ServiceException(60004, "请输入会员手机号");
            }
            return;
        }
        if (authMethod == 1 && (codeOrBarcode == null || codeOrBarcode.trim().isEmpty())) {
            throw new ServiceException(60005, "付款码不能为空");
        }
        if (authMethod == 2) {
            Data.db.checkCode(o.getCustomerPhoneNumber(), codeOrBarcode);
        }
        double card = o.getMergeCardPaymentAmount() == null ? 0 : o.getMergeCardPaymentAmount();
        StoreCustomerInfoDTO member = null;
        if (o.getCustomerId() != null) {
            member = Data.db.member(o.getStoreId(), Data.db.customers.get(o.getCustomerId()));
        }
        if (card > 0 && (member == null || member.getBalance() < card)) {
            throw new ServiceException(60006, "储值卡余额不足");
        }
        if (o.getGifttokenDTOList() != null) {
            for (Object item : o.getGifttokenDTOList()) {
                Long tokenId = ((ReceiptsOrderGifttokenDTO) item).getGiftTokenId();
                CustomerGiftTokenDTO t = tokenId == null ? null : Data.db.tokens.get(tokenId);
                if (t != null && !t.getIsUsed()) {
                    GiftHandler.recycle(s, t);
                }
            }
        }
        if (member != null) {
            member.setBalance(member.getBalance() - card);
            member.setTradeNumber(member.getTradeNumber() + 1);
            member.setCustomerTradeMoneyTotal(member.getCustomerTradeMoneyTotal() + o.getReceivableAmount());
        }
        o.setStatus(DONE);
        o.setPaymentTime(new Date());
        o.setFinishedTime(o.getPaymentTime());
    }

    private static void changed(ReceiptsOrderDTO o) {
        o.setUpdatedTime(new Date());
        o.setVersion(o.getVersion() + 1);
    }

    public void changeReceiptsOrderAuthMethod(Long id, Long authMethod, String codeOrBarcode) {
        Session s = Session.inStore();
        ReceiptsOrderDTO o = waiting(id, s);
        authorize(s, o, authMethod == null ? 0 : authMethod.intValue(), codeOrBarcode);
        changed(o);
        Data.db.log(o.getId(), "待确认", o.getStatus() == DONE ? "已完成" : "待确认", "更换支付方式", s.operatorName());
    }

    private static ReceiptsOrderDTO waiting(Long id, Session s) {
        ReceiptsOrderDTO o = order(id, s);
        if (o.getStatus() != WAITING) {
            throw new ServiceException(60002, "订单状态已变更");
        }
        return o;
    }

    public void cancelReceiptsOrder(Long id, String remark) {
        Session s = Session.inStore();
        ReceiptsOrderDTO o = waiting(id, s);
        o.setStatus(CANCELLED);
        o.setPostscript(remark);
        changed(o);
        Data.db.log(o.getId(), "待确认", "已取消", remark, s.operatorName());
    }

    /** Revokes a paid order and gives the card payment back to the member. */
    public void revokeReceiptsOrder(Long id, String remark) {
        Session s = Session.inStore();
        ReceiptsOrderDTO o = order(id, s);
        if (o.getStatus() != DONE) {
            throw new ServiceException(60002, "订单状态已变更");
        }
        if (o.getCustomerId() != null) {
            StoreCustomerInfoDTO member = Data.db.member(o.getStoreId(), Data.db.customers.get(o.getCustomerId()));
            member.setBalance(member.getBalance() + (o.getMergeCardPaymentAmount() == null ? 0 : o.getMergeCardPaymentAmount()));
        }
        o.setStatus(REVOKED);
        o.setRevokeRemark(remark);
        o.setRevokeTime(new Date());
        o.setRevokeOperatorId(s.accountId);
        o.setRevokeOperatorName(s.operatorName());
        changed(o);
        Data.db.log(o.getId(), "已完成", "已撤销", remark, s.operatorName());
    }

    public void sendReceiptsOrderVerifyCode(String phone, Double amount) {
        Session.inStore();
        Data.db.issueCode(phone);
    }

    public ReceiptsOrderDTO getReceiptsOrderById(Long id) {
        return order(id, Session.inStore());
    }

    /** The link a customer opens to pay a waiting order. */
    public String getWXQRcodeUrl(Long id) {
        ReceiptsOrderDTO o = waiting(id, Session.inStore());
        return MymallServer.BASE_URL + "/pay?order=" + o.getSerialNumber() + "&amount=" + o.getReceivableAmount();
    }

    /** The operator's orders in the store, newest first; queryType 1 keeps the unfinished ones. */
    public ArrayList<ReceiptsOrderDTO> getMyReceiptsOrderList(Byte queryType, Integer pageNum, Integer pageSize) {
        Session s = Session.inStore();
        List<ReceiptsOrderDTO> list = new ArrayList<ReceiptsOrderDTO>();
        for (ReceiptsOrderDTO o : Data.db.receipts.values()) {
            if (o.getStoreId() == s.storeId && o.getOperatorId() == s.accountId && (queryType == null || queryType != 1 || o.getStatus() == WAITING)) {
                list.add(0, o);
            }
        }
        return Data.page(list, pageNum, pageSize);
    }

    public ArrayList<ReceiptsOrderDTO> getReceiptsOrderListByCustomerInStore(Long customerId, Integer pageNum, Integer pageSize) {
        Session s = Session.inStore();
        List<ReceiptsOrderDTO> list = new ArrayList<ReceiptsOrderDTO>();
        for (ReceiptsOrderDTO o : Data.db.receipts.values()) {
            if (o.getStoreId() == s.storeId && customerId != null && customerId.equals(o.getCustomerId())) {
                list.add(0, o);
            }
        }
        return Data.page(list, pageNum, pageSize);
    }

    public ArrayList<VersionInfo> getReceiptsOrderVersionInfo(Integer pageNum, Integer pageSize) {
        Session s = Session.inStore();
        List<ReceiptsOrderDTO> list = new ArrayList<ReceiptsOrderDTO>();
        for (ReceiptsOrderDTO o : Data.db.receipts.values()) {
            if (o.getStoreId() == s.storeId) {
                list.add(o);
            }
        }
        ArrayList<VersionInfo> versions = new ArrayList<VersionInfo>();
        for (ReceiptsOrderDTO o : Data.page(list, pageNum, pageSize)) {
            versions.add(Data.version(o.getId(), o.getVersion()));
        }
        return versions;
    }

    public ArrayList<ReceiptsOrderDTO> getReceiptsOrderListByIds(List ids) {
        Session s = Session.inStore();
        ArrayList<ReceiptsOrderDTO> list = new ArrayList<ReceiptsOrderDTO>();
        for (Object id : ids) {
            ReceiptsOrderDTO o = Data.db.receipts.get(((Number) id).longValue());
            if (o != null && o.getSellerId() == s.sellerId()) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * Orders made offline: a new one (no known server id, nor local id of this operator) is stored as sent
     * with a server id, a known one takes the sent status and revoke fields. Each comes back with its server id, version and localId.
     */
    public ArrayList<ReceiptsOrderDTO> uploadReceiptsOrder(List orders) {
        Session s = Session.inStore();
        ArrayList<ReceiptsOrderDTO> saved = new ArrayList<ReceiptsOrderDTO>();
        for (Object item : orders) {
            ReceiptsOrderDTO sent = (ReceiptsOrderDTO) item;
            ReceiptsOrderDTO o = sent.getId() == null ? null : Data.db.receipts.get(sent.getId());
            for (ReceiptsOrderDTO known : Data.db.receipts.values()) {
                if (o == null && sent.getLocalId() != null && sent.getLocalId().equals(known.getLocalId())
                        && known.getStoreId() == s.storeId && known.getOperatorId() == s.accountId) {
                    o = known;
                }
            }
            if (o == null || o.getSellerId() != s.sellerId()) {
                o = sent;
                o.setId(Data.db.nextId());
                o.setSellerId(s.sellerId());
                o.setStoreId(s.storeId);
                o.setStoreName(s.store().getName());
                o.setOperatorId(s.accountId);
                o.setOperatorName(s.operatorName());
                if (o.getSerialNumber() == null) {
                    o.setSerialNumber(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getId());
                }
                if (o.getCreatedTime() == null) {
                    o.setCreatedTime(new Date());
                }
                if (o.getStatus() == null) {
                    o.setStatus(DONE);
                }
                o.setVersion(1);
                Data.db.receipts.put(o.getId(), o);
                Data.db.log(o.getId(), "", "已完成", "离线订单已上传", s.operatorName());
            } else {
                o.setStatus(sent.getStatus());
                o.setDescription(sent.getDescription());
                o.setRevokeRemark(sent.getRevokeRemark());
                o.setRevokeTime(sent.getRevokeTime());
                o.setLocalId(sent.getLocalId());
                changed(o);
            }
            saved.add(o);
        }
        return saved;
    }

    public ArrayList<ReceiptsOrderGoodsDTO> getReceiptsOrderGoodsList(Long id) {
        List goods = order(id, Session.inStore()).getGoodsDTOList();
        return goods == null ? new ArrayList<ReceiptsOrderGoodsDTO>() : new ArrayList<ReceiptsOrderGoodsDTO>(goods);
    }

    public ArrayList<ReceiptsOrderGifttokenDTO> getReceiptsOrderGifttokenList(Long id) {
        List tokens = order(id, Session.inStore()).getGifttokenDTOList();
        return tokens == null ? new ArrayList<ReceiptsOrderGifttokenDTO>() : new ArrayList<ReceiptsOrderGifttokenDTO>(tokens);
    }

    public ArrayList<ReceiptsOrderLogDTO> getReceiptsOrderLogList(Long id) {
        List<ReceiptsOrderLogDTO> logs = Data.db.receiptLogs.get(order(id, Session.inStore()).getId());
        return logs == null ? new ArrayList<ReceiptsOrderLogDTO>() : new ArrayList<ReceiptsOrderLogDTO>(logs);
    }

    /** Mall orders of the session's store; status and type 0 or null take all, either date may be null. */
    public ArrayList<MallOrderDTO> getMallOrderListFor(Integer page, Integer pageSize, Integer status, Integer type, Date start, Date end) {
        Session s = Session.inStore();
        List<MallOrderDTO> list = new ArrayList<MallOrderDTO>();
        for (MallOrderDTO o : Data.db.mallOrders.values()) {
            if (o.getStoreDTO().getId() == s.storeId && (status == null || status == 0 || status.equals(o.getStatus()))
                    && (type == null || type == 0 || type.equals(o.getType())) && Data.between(o.getCreatedTime(), start, end)) {
                list.add(0, o);
            }
        }
        return Data.page(list, page, pageSize);
    }
}
