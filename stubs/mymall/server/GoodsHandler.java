/*
 * Replacement mymall server (see MymallServer): the seller's goods with their versions for the app's sync
 * (GoodsService), the barcode catalogue (StandardGoodsService), gift goods of the store (MallGoodsService)
 * and business-area posts (BusinessAppService).
 */
package mymall.server;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.core.contract.VersionInfo;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.dto.GoodsUnitDTO;
import com.x.mymall.store.contract.dto.StandardGoodsDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GoodsHandler {

    private static GoodsDTO goods(Long id, long sellerId) {
        GoodsDTO g = id == null ? null : Data.db.goods.get(id);
        if (g == null || g.getSellerId() != sellerId) {
            throw new ServiceException(50002, "商品不存在");
        }
        return g;
    }

    private static List<GoodsDTO> goodsOf(long sellerId) {
        List<GoodsDTO> list = new ArrayList<GoodsDTO>();
        for (GoodsDTO g : Data.db.goods.values()) {
            if (g.getSellerId() == sellerId) {
                list.add(g);
            }
        }
        return list;
    }

    /** Id and version of each goods of the seller, a page at a time; past the end the page is empty. */
    public ArrayList<VersionInfo> getGoodsVersionPageList(int pageNo, int pageSize) {
        ArrayList<VersionInfo> list = new ArrayList<VersionInfo>();
        for (GoodsDTO g : Data.page(goodsOf(Session.inStore().sellerId()), pageNo, pageSize)) {
            list.add(Data.version(g.getId(), g.getVersion()));
        }
        return list;
    }

    public ArrayList<GoodsDTO> getGoodsListBySeller(Integer pageNo, Integer pageSize) {
        return Data.page(goodsOf(Session.inStore().sellerId()), pageNo, pageSize);
    }

    public ArrayList<GoodsDTO> getGoodsInfoByIds(List<Long> ids) {
        long sellerId = Session.inStore().sellerId();
        ArrayList<GoodsDTO> list = new ArrayList<GoodsDTO>();
        for (Long id : ids) {
            GoodsDTO g = Data.db.goods.get(id);
            if (g != null && g.getSellerId() == sellerId) {
                list.add(g);
            }
        }
        return list;
    }

    public GoodsDTO getGoodsInfoById(Long id) {
        return goods(id, Session.inStore().sellerId());
    }

    public GoodsDTO getGoodsInfoByBarcode(String barcode) {
        for (GoodsDTO g : goodsOf(Session.inStore().sellerId())) {
            if (g.getBarcode() != null && g.getBarcode().equals(barcode)) {
                return g;
            }
        }
        throw new ServiceException(50002, "商品不存在");
    }

    public Integer getGoodsCountBySeller() {
        return goodsOf(Session.inStore().sellerId()).size();
    }

    /** Saves new goods (no known id) or a newer state of existing goods; the image comes in imagePathApp. */
    public GoodsDTO uploadGoodsInfo(GoodsDTO dto) {
        return save(dto, dto.getImagePathApp());
    }

    public GoodsDTO addGoods(GoodsDTO dto, byte[] image) {
        dto.setId(null);
        return save(dto, image);
    }

    private static GoodsDTO save(GoodsDTO dto, byte[] image) {
        Session s = Session.inStore();
        if (dto.getName() == null || dto.getName().trim().isEmpty()) {
            throw new ServiceException(50001, "商品名称不能为空");
        }
        GoodsDTO g = dto.getId() == null ? null : Data.db.goods.get(dto.getId());
        if (g == null) {
            g = new GoodsDTO();
            g.setId(Data.db.nextId());
            g.setSellerId(s.sellerId());
            g.setStoreId(s.storeId);
            g.setCreatedTime(new Date());
            g.setUsedCount(0);
            g.setVersion(0);
            Data.db.goods.put(g.getId(), g);
        } else if (g.getSellerId() != s.sellerId()) {
            throw new ServiceException(50002, "商品不存在");
        }
        g.setLocalId(dto.getLocalId());
        g.setName(dto.getName());
        g.setBarcode(dto.getBarcode());
        g.setSkuNumber(dto.getSkuNumber());
        g.setPrice(dto.getPrice());
        g.setCostPrice(dto.getCostPrice());
        g.setDiscount(dto.getDiscount());
        g.setCredits(dto.getCredits());
        g.setDescription(dto.getDescription());
        g.setCategory(category(dto.getCategory(), s));
        g.setUnit(unit(dto.getUnit()));
        if (image != null && image.length > 0) {
            Data.db.images.put(g.getId(), image);
            g.setDefaultImageUrl(MymallServer.BASE_URL + MymallServer.IMAGES + g.getId());
        }
        g.setUpdatedTime(new Date());
        g.setVersion(g.getVersion() + 1);
        return g;
    }

    // The stored category with that id, or by name; a new name makes a new category.
    private static GoodsCategoryDTO category(GoodsCategoryDTO c, Session s) {
        if (c == null) {
            return null;
        }
        for (GoodsCategoryDTO known : Data.db.categories.values()) {
            if (known.getSellerId() == s.sellerId() && (known.getId().equals(c.getId()) || (c.getId() == null && known.getName().equals(c.getName())))) {
                return known;
            }
        }
        if (c.getName() == null) {
            return null;
        }
        GoodsCategoryDTO made = new GoodsCategoryDTO();
        made.setId(Data.db.nextId());
        made.setSellerId(s.sellerId());
        made.setStoreId(s.storeId);
        made.setParentId(0L);
        made.setName(c.getName());
        made.setCode("C" + made.getId());
        made.setPath(String.valueOf(made.getId()));
        made.setEnabled(true);
        Data.db.categories.put(made.getId(), made);
        return made;
    }

    private static GoodsUnitDTO unit(GoodsUnitDTO u) {
        if (u == null) {
            return null;
        }
        for (GoodsUnitDTO known : Data.db.units.values()) {
            if (known.getId().equals(u.getId()) || (u.getId() == null && known.getName().equals(u.getName()))) {
                return known;
            }
        }
        if (u.getName() == null) {
            return null;
        }
        GoodsUnitDTO made = new GoodsUnitDTO();
        made.setId(Data.db.nextId());
        made.setName(u.getName());
        Data.db.units.put(made.getId(), made);
        return made;
    }

    public void delGoodsByGoodsId(Long goodsId) {
        Data.db.goods.remove(goods(goodsId, Session.inStore().sellerId()).getId());
    }

    public ArrayList<GoodsUnitDTO> getGoodsUnitList() {
        Session.current();
        return new ArrayList<GoodsUnitDTO>(Data.db.units.values());
    }

    public ArrayList<GoodsCategoryDTO> getGoodsCategoryListBySeller() {
        long sellerId = Session.inStore().sellerId();
        ArrayList<GoodsCategoryDTO> list = new ArrayList<GoodsCategoryDTO>();
        for (GoodsCategoryDTO c : Data.db.categories.values()) {
            if (c.getSellerId() == sellerId) {
                list.add(c);
            }
        }
        return list;
    }

    /** The catalogue entry of a barcode, taken from the goods any seller keeps under it. */
    public ArrayList<StandardGoodsDTO> getStandardGoodsEntityByBarCode(String barcode) {
        Session.current();
        ArrayList<StandardGoodsDTO> list = new ArrayList<StandardGoodsDTO>();
        for (GoodsDTO g : Data.db.goods.values()) {
            if (barcode != null && barcode.equals(g.getBarcode())) {
                StandardGoodsDTO std = new StandardGoodsDTO();
                std.setId(g.getId());
                std.setBarCode(g.getBarcode());
                std.setName(g.getName());
                std.setAmount(g.getPrice());
                list.add(std);
                break;
            }
        }
        return list;
    }

    /** Gift goods of the session's store: the seller's enabled gift token definitions with stock left. */
    public ArrayList<MallGoodsDTO> getChargeMallGiftDef(Long merchantCardId, int page, int pageSize) {
        return Data.page(giftGoods(null), page, pageSize);
    }

    public ArrayList<MallGoodsDTO> getMallGoodsList(Integer type, Long storeId, Long categoryId, String keyword, Integer sortType,
            Integer pageIndex, Integer pageSize, Integer status) {
        return Data.page(giftGoods(keyword), pageIndex, pageSize);
    }

    private static List<MallGoodsDTO> giftGoods(String keyword) {
        Session s = Session.inStore();
        List<MallGoodsDTO> list = new ArrayList<MallGoodsDTO>();
        for (GiftTokenDefAppDTO def : Data.db.giftDefs.values()) {
            if (def.getSellerId() != s.sellerId() || Boolean.FALSE.equals(def.getEnabled())
                    || (def.getStockNumber() != null && def.getStockNumber() <= 0)
                    || (keyword != null && !keyword.isEmpty() && !MemberHandler.contains(def.getName(), keyword))) {
                continue;
            }
            MallGoodsDTO m = new MallGoodsDTO();
            m.setId(def.getId());
            m.setGiftDefId(def.getId());
            m.setName(def.getName());
            // the app's form sets no sale price or issue number: such a definition is given free and without limit
            m.setSalePrice(def.getSellAmount() == null ? 0.0 : def.getSellAmount());
            m.setValuePrice(def.getValueAmount());
            m.setStockNumber(def.getStockNumber() == null ? Integer.MAX_VALUE : def.getStockNumber());
            m.setSoldNumber(def.getReceivedCount());
            m.setDefaultImageUrl(def.getImageUrl());
            m.setDescription(def.getDescription());
            m.setUseNoticeContent(def.getUseNoticeContent());
            m.setSellerId(def.getSellerId());
            m.setStoreId(s.storeId);
            m.setStartDate(def.getStartDate());
            m.setEndDate(def.getEndDate());
            list.add(m);
        }
        return list;
    }

    public ArrayList<BusinessAreaDTO> getBusinessAreaListSeller(Integer pageNum, Integer pageSize) {
        return Data.page(posts(Session.inStore().sellerId()), pageNum, pageSize);
    }

    public Integer getBusinessAreaTotalitySeller() {
        return posts(Session.inStore().sellerId()).size();
    }

    // Newest first.
    private static List<BusinessAreaDTO> posts(long sellerId) {
        List<BusinessAreaDTO> list = new ArrayList<BusinessAreaDTO>();
        for (BusinessAreaDTO p : Data.db.posts.values()) {
            if (p.getSellerId() == sellerId) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** Stores a post of the session's store; images come as byte arrays or Base64 text and are served under /images/. */
    public BusinessAreaDTO addBusinessArea(BusinessAreaDTO dto, List images) {
        Session s = Session.inStore();
        if ((dto.getIntroduction() == null || dto.getIntroduction().trim().isEmpty()) && (images == null || images.isEmpty())) {
            throw new ServiceException(70001, "发布内容不能为空");
        }
        dto.setId(Data.db.nextId());
        dto.setSellerId(s.sellerId());
        dto.setStoreId(s.storeId);
        dto.setStoreName(s.store().getName());
        dto.setLogoImageUrl(s.store().getLogoImageUrl());
        dto.setCreateName(s.operatorName());
        dto.setCreateTime(new Date());
        dto.setPraiseCount(0L);
        dto.setVisitCount(0L);
        ArrayList<String> urls = new ArrayList<String>();
        if (images != null) {
            for (Object image : images) {
                // the app sends each picture as Base64 text (GoodsSynchronizationService.compressImages)
                if (image instanceof String) {
                    image = java.util.Base64.getMimeDecoder().decode((String) image);
                }
                if (image instanceof byte[]) {
                    long id = Data.db.nextId();
                    Data.db.images.put(id, (byte[]) image);
                    urls.add(MymallServer.BASE_URL + MymallServer.IMAGES + id);
                }
            }
        }
        dto.setImageUrlListCollection(urls);
        Data.db.posts.put(dto.getId(), dto);
        return dto;
    }
}
