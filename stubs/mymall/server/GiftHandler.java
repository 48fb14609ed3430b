/*
 * Replacement mymall server (see MymallServer): gift token definitions and customer gift tokens -
 * GiftDefService, the token lookups and recycling of SellerStoreService, MoreCustomerGiftService and
 * AssetService.getGiftToken. A token is found by its id or by its dynamic secure code (numberCode).
 */
package mymall.server;

import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GiftGoodsDto;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GiftHandler {

    static GiftTokenDefAppDTO def(Long id, long sellerId) {
        GiftTokenDefAppDTO def = id == null ? null : Data.db.giftDefs.get(id);
        if (def == null || def.getSellerId() != sellerId) {
            throw new ServiceException(30005, "卡券不存在");
        }
        return def;
    }

    /** The customer's unused, unexpired tokens of a seller. */
    static ArrayList<CustomerGiftTokenDTO> usableTokens(Data.Customer c, long sellerId) {
        ArrayList<CustomerGiftTokenDTO> list = new ArrayList<CustomerGiftTokenDTO>();
        for (CustomerGiftTokenDTO t : Data.db.tokens.values()) {
            if (t.getSellerId() == sellerId && c.phone.equals(t.getCustomerPhoneNumber()) && !t.getIsUsed() && !expired(t)) {
                list.add(t);
            }
        }
        return list;
    }

    private static boolean expired(CustomerGiftTokenDTO t) {
        return t.getEndDate() != null && t.getEndDate().before(new Date());
    }

    private static CustomerGiftTokenDTO token(Long id, long sellerId) {
        CustomerGiftTokenDTO t = id == null ? null : Data.db.tokens.get(id);
        if (t == null) {
            throw new ServiceException(30005, "卡券不存在");
        }
        if (t.getSellerId() != sellerId) {
            throw new ServiceException(30004, "该卡券不适用于本店");
        }
        return t;
    }

    private static CustomerGiftTokenDTO tokenByCode(String code, long sellerId) {
        for (CustomerGiftTokenDTO t : Data.db.tokens.values()) {
            if (code != null && code.equals(t.getNumberCode())) {
                return token(t.getId(), sellerId);
            }
        }
        throw new ServiceException(30005, "卡券不存在");
    }

    private static CustomerGiftTokenDTO checkUsable(CustomerGiftTokenDTO t) {
        if (t.getIsUsed()) {
            throw new ServiceException(30002, "该卡券已使用");
        }
        if (expired(t)) {
            throw new ServiceException(30003, "该卡券已过期");
        }
        return t;
    }

    static CustomerGiftTokenDTO recycle(Session s, CustomerGiftTokenDTO t) {
        checkUsable(t);
        t.setIsUsed(true);
        t.setUsedTime(new Date());
        t.setUsedStoreName(s.store().getName());
        t.setUsedOperatorName(s.operatorName());
        t.setUsedOperatorPhoneNumber(s.account().profile.getPhoneNumber());
        Data.Recycle r = new Data.Recycle();
        r.tokenId = t.getId();
        r.storeId = s.storeId;
        r.operatorId = s.accountId;
        Data.db.recycles.add(r);
        return t;
    }

    public CustomerGiftTokenDTO getCustomerGiftByCustomerGiftId(Long giftId) {
        return token(giftId, Session.inStore().sellerId());
    }

    public CustomerGiftTokenDTO getGiftToken(long customerGiftId) {
        return token(customerGiftId, Session.inStore().sellerId());
    }

    public CustomerGiftTokenDTO getCustomerGiftByDynamicSecureCode(String code) {
        return tokenByCode(code, Session.inStore().sellerId());
    }

    public CustomerGiftTokenDTO getMoreGiftTokenIsExpire(String code) {
        return checkUsable(tokenByCode(code, Session.inStore().sellerId()));
    }

    /** The customer marks a token for the seller to recycle (the customer's own app makes this call). */
    public void setPreSelectedForGiftToken(Long giftTokenId) {
        CustomerGiftTokenDTO t = giftTokenId == null ? null : Data.db.tokens.get(giftTokenId);
        if (t == null) {
            throw new ServiceException(30005, "卡券不存在");
        }
        t.setIsPreSelected(true);
    }

    public CustomerGiftTokenDTO recycleGiftToken(long customerGiftId) {
        Session s = Session.inStore();
        return recycle(s, token(customerGiftId, s.sellerId()));
    }

    public CustomerGiftTokenDTO recycleGiftTokenByDynamicSecureCode(String code) {
        Session s = Session.inStore();
        return recycle(s, tokenByCode(code, s.sellerId()));
    }

    public CustomerGiftTokenDTO recycleMoreGiftTokenByDynamicSecureCode(String code) {
        return recycleGiftTokenByDynamicSecureCode(code);
    }

    /** Sends (stores) a verify code to the customer who holds all these tokens. */
    public void sendRecycleGiftTokenVerifyCode(String customerCode, List<Long> ids) {
        Session s = Session.inStore();
        Data.Customer c = Data.db.customerByCodeOrFail(customerCode);
        for (Long id : ids) {
            if (!c.phone.equals(checkUsable(token(id, s.sellerId())).getCustomerPhoneNumber())) {
                throw new ServiceException(30004, "卡券不属于该用户");
            }
        }
        Data.db.issueCode(c.phone);
    }

    public ArrayList<CustomerGiftTokenDTO> recycleGiftTokenBySMSVerifyCode(List<Long> ids, String verifyCode) {
        Session s = Session.inStore();
        if (ids == null || ids.isEmpty()) {
            throw new ServiceException(30005, "卡券不存在");
        }
        Data.db.checkCode(token(ids.get(0), s.sellerId()).getCustomerPhoneNumber(), verifyCode);
        return recycleGiftTokenAllList(ids);
    }

    public ArrayList<CustomerGiftTokenDTO> recycleGiftTokenAllList(List<Long> ids) {
        Session s = Session.inStore();
        for (Long id : ids) {
            checkUsable(token(id, s.sellerId()));
        }
        ArrayList<CustomerGiftTokenDTO> list = new ArrayList<CustomerGiftTokenDTO>();
        for (Long id : ids) {
            list.add(recycle(s, token(id, s.sellerId())));
        }
        return list;
    }

    /** Tokens the session's operator recycled in its store between the two dates, which the app sends end first. */
    public ArrayList<CustomerGiftTokenDTO> getMyRecycleGiftTokenHistoryList(Date d1, Date d2, Integer pageSize, Integer pageNo) {
        Session s = Session.inStore();
        List<CustomerGiftTokenDTO> list = new ArrayList<CustomerGiftTokenDTO>();
        for (Data.Recycle r : Data.db.recycles) {
            CustomerGiftTokenDTO t = Data.db.tokens.get(r.tokenId);
            if (r.storeId == s.storeId && r.operatorId == s.accountId && Data.between(t.getUsedTime(), d2, d1)) {
                list.add(0, t);
            }
        }
        return Data.page(list, pageNo, pageSize);
    }

    /** A customer's tokens of the session's seller; appId is the status the app sends, 1 takes the valid ones only. */
    public ArrayList<CustomerGiftTokenDTO> getGifttokenListByCustomerInStore(Long customerId, Integer appId, Integer recordLimit, Integer pageNo) {
        Session s = Session.inStore();
        Data.Customer c = Data.db.customers.get(customerId);
        List<CustomerGiftTokenDTO> list = new ArrayList<CustomerGiftTokenDTO>();
        for (CustomerGiftTokenDTO t : Data.db.tokens.values()) {
            if (c != null && t.getSellerId() == s.sellerId() && c.phone.equals(t.getCustomerPhoneNumber())
                    && (appId == null || appId != 1 || !t.getIsUsed() && !expired(t))) {
                list.add(0, t);
            }
        }
        return Data.page(list, pageNo, recordLimit);
    }

    public ArrayList<GiftTokenDefAppDTO> getGiftTokenDefListApp(String keyword, Integer pageSize, Integer pageNo) {
        long sellerId = Session.inStore().sellerId();
        List<GiftTokenDefAppDTO> list = new ArrayList<GiftTokenDefAppDTO>();
        for (GiftTokenDefAppDTO def : Data.db.giftDefs.values()) {
            if (def.getSellerId() == sellerId && (keyword == null || keyword.isEmpty() || MemberHandler.contains(def.getName(), keyword))) {
                list.add(0, def);
            }
        }
        return Data.page(list, pageNo, pageSize);
    }

    /** The goods a token of the definition is exchanged for. */
    public ArrayList<GiftGoodsDto> checkGiftTokenDefGoodsList(Long giftDefId) {
        GiftTokenDefAppDTO def = def(giftDefId, Session.inStore().sellerId());
        ArrayList<GiftGoodsDto> list = new ArrayList<GiftGoodsDto>();
        GoodsDTO g = def.getGoodsId() == null ? null : Data.db.goods.get(def.getGoodsId());
        if (g != null) {
            GiftGoodsDto item = new GiftGoodsDto();
            item.setGoodsName(g.getName());
            item.setGoodsBarcode(g.getBarcode());
            item.setGoodsSku(g.getSkuNumber());
            item.setGoodsCount(1);
            item.setGoodsPrice(g.getPrice());
            list.add(item);
        }
        return list;
    }

    public GiftTokenDefAppDTO addGiftTokenDefApp(GiftTokenDefAppDTO dto, byte[] image) {
        Session s = Session.inStore();
        GiftTokenDefAppDTO def = new GiftTokenDefAppDTO();
        def.setId(Data.db.nextId());
        def.setSellerId(s.sellerId());
        def.setSellerName(Data.db.sellers.get(s.sellerId()).getDisplayName());
        def.setFromStoreId(s.storeId);
        def.setOperatorId(s.accountId);
        def.setNumber("GT" + def.getId());
        def.setReceivedCount(0);
        def.setCreatedTime(new Date());
        def.setEnabled(true);
        edit(def, dto, image);
        def.setStockNumber(def.getIssueNumber());
        Data.db.giftDefs.put(def.getId(), def);
        return def;
    }

    public GiftTokenDefAppDTO updateGiftTokenDefApp(GiftTokenDefAppDTO dto, byte[] image) {
        GiftTokenDefAppDTO def = def(dto.getId(), Session.inStore().sellerId());
        int issued = def.getIssueNumber() == null ? 0 : def.getIssueNumber();
        edit(def, dto, image);
        if (def.getIssueNumber() != null && def.getStockNumber() != null) {
            def.setStockNumber(Math.max(0, def.getStockNumber() + def.getIssueNumber() - issued));
        }
        return def;
    }

    // The fields the seller edits; the image, when sent, is served under /images/<definition id>.
    private static void edit(GiftTokenDefAppDTO def, GiftTokenDefAppDTO dto, byte[] image) {
        if (dto.getName() == null || dto.getName().trim().isEmpty()) {
            throw new ServiceException(30006, "卡券名称不能为空");
        }
        def.setName(dto.getName());
        def.setDescription(dto.getDescription());
        def.setUseNoticeContent(dto.getUseNoticeContent());
        def.setValueAmount(dto.getValueAmount());
        def.setSellAmount(dto.getSellAmount());
        def.setStartDate(dto.getStartDate());
        def.setEndDate(dto.getEndDate());
        def.setExpiryDate(dto.getExpiryDate());
        def.setExpiryDateType(dto.getExpiryDateType());
        def.setIssueNumber(dto.getIssueNumber());
        def.setGoodsId(dto.getGoodsId());
        def.setGoodsSKU(dto.getGoodsSKU());
        def.setTimeRange(dto.getTimeRange());
        def.setApplicationStore(dto.getApplicationStore());
        def.setIsExpireNow(dto.getEndDate() != null && dto.getEndDate().before(new Date()));
        // the app sends none and its list reads it unboxed: a definition in force is active
        def.setGiftStatus(dto.getGiftStatus() != null ? dto.getGiftStatus() : !def.getIsExpireNow());
        def.setUpdateTime(new Date());
        if (image != null && image.length > 0) {
            Data.db.images.put(def.getId(), image);
            def.setImageUrl(MymallServer.BASE_URL + MymallServer.IMAGES + def.getId());
        }
    }

    public void delGiftTokenDefApp(Long id) {
        Data.db.giftDefs.remove(def(id, Session.inStore().sellerId()).getId());
    }
}
