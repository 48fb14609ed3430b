/*
 * Replacement mymall server (see MymallServer): AccountService, AppGlobalRegionService and
 * FeedBackAppService - login and session, verify codes, passwords, profile, stores of an operator, opening
 * a shop, web QR login, launch actions, regions and feedback.
 */
package mymall.server;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.x.mymall.account.contract.dto.FeedBackDTO;
import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.x.mymall.account.contract.dto.SellerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.core.contract.ServiceException;

import java.util.ArrayList;

class AccountHandler {

    public CustomerDTO sellerLogin(String login, String password, String siteType, DeviceInfoDTO device) {
        Data.Account a = Data.db.accountByLogin(login);
        if (a == null || !a.password.equals(password)) {
            throw new ServiceException(20005, "用户名或密码错误");
        }
        return view(Session.open(a.profile.getId(), a.storeIds.isEmpty() ? 0 : a.storeIds.get(0)));
    }

    public void logout() {
        Session.close();
    }

    public void sellerWebQrcodeLogin(String code) {
        Session s = Session.current();
        if (code == null || code.trim().isEmpty()) {
            throw new ServiceException(20008, "二维码无效");
        }
        Data.db.webLogins.put(code, s.accountId);
    }

    public ArrayList<SellerAppLaunchActionDTO> getAllowFunction() {
        Session.current();
        return new ArrayList<SellerAppLaunchActionDTO>(Data.db.launchActions);
    }

    /** isUseHtml false is the register flow (the phone must be new), true the forgotten password flow. */
    public void getVerifyCode(String phone, boolean isUseHtml) {
        boolean registered = Data.db.accountByLogin(phone) != null;
        if (!isUseHtml && registered) {
            throw new ServiceException(20003, "该手机号已注册");
        }
        if (isUseHtml && !registered) {
            throw new ServiceException(20004, "该手机号未注册");
        }
        Data.db.issueCode(phone);
    }

    public void resetPassword(String phone, String verifyCode, String password) {
        Data.Account a = Data.db.accountByLogin(phone);
        if (a == null) {
            throw new ServiceException(20004, "该手机号未注册");
        }
        Data.db.checkCode(phone, verifyCode);
        a.password = password;
    }

    public void changePassword(String oldPassword, String newPassword) {
        Data.Account a = Session.current().account();
        if (!a.password.equals(oldPassword)) {
            throw new ServiceException(20006, "原密码错误");
        }
        a.password = newPassword;
    }

    /** The app sends only what it edits (one profile row, the gender, the store's phone): null keeps the value. */
    public void setCustomerInfo(CustomerDTO info) {
        Session s = Session.current();
        CustomerDTO p = s.account().profile;
        p.setDisplayName(keep(info.getDisplayName(), p.getDisplayName()));
        p.setRealName(keep(info.getRealName(), p.getRealName()));
        p.setGender(keep(info.getGender(), p.getGender()));
        p.setQq(keep(info.getQq(), p.getQq()));
        p.setEmail(keep(info.getEmail(), p.getEmail()));
        p.setBirthday(keep(info.getBirthday(), p.getBirthday()));
        p.setIdNumber(keep(info.getIdNumber(), p.getIdNumber()));
        if (info.getPhoneNumber() != null && !info.getPhoneNumber().isEmpty()) {
            p.setPhoneNumber(info.getPhoneNumber());
        }
        if (info.getStore() != null && info.getStore().getTelephoneNumber() != null && s.store() != null) {
            s.store().setTelephoneNumber(info.getStore().getTelephoneNumber());
        }
    }

    private static <T> T keep(T value, T old) {
        return value == null ? old : value;
    }

    public void setCustomerDisplayName(String displayName) {
        Session.current().account().profile.setDisplayName(displayName);
    }

    public CustomerDTO getCustomerByPhoneNumberOrIdNumber(String code) {
        Session s = Session.current();
        Data.Account a = Data.db.accountByLogin(code);
        if (a != null) {
            return a.profile.getId() == s.accountId ? view(s) : copy(a.profile);
        }
        Data.Customer c = Data.db.customerByCodeOrFail(code);
        CustomerDTO dto = new CustomerDTO();
        dto.setId(c.id);
        dto.setPhoneNumber(c.phone);
        dto.setIdNumber(c.idNumber);
        dto.setRealName(c.realName);
        dto.setDisplayName(c.displayName);
        return dto;
    }

    public ArrayList<StoreDTO> getMyStoreListByCustomer() {
        ArrayList<StoreDTO> list = new ArrayList<StoreDTO>();
        for (Long id : Session.current().account().storeIds) {
            list.add(Data.db.stores.get(id));
        }
        return list;
    }

    public CustomerDTO switchCurrentStore(Long customerId, Long storeId) {
        Session s = Session.current();
        if (storeId == null || !s.account().storeIds.contains(storeId)) {
            throw new ServiceException(20009, "无权切换到该门店");
        }
        s.storeId = storeId;
        return view(s);
    }

    public CustomerDTO openShopByCustomerIdAndRegion(String shopCode, LevelRegionDTO region, String shopName, byte[] licensePhoto) {
        Session s = Session.current();
        s.storeId = openShop(s.account(), shopName, region);
        return view(s);
    }

    public CustomerDTO openShopByPhoneNumberAndRegion(String phone, String verifyCode, String password, DeviceInfoDTO device,
            String shopName, LevelRegionDTO region, String saleCateName, byte[] licensePhoto) {
        Data.Account known = Data.db.accountByLogin(phone);
        if (known != null && known.storeIds.isEmpty()) {
            throw new ServiceException(20010, "该手机号已注册，请登录后开店");
        }
        if (known != null) {
            throw new ServiceException(20011, "该手机号已注册并开店，请登录");
        }
        Data.db.checkCode(phone, verifyCode);
        Data.Account a = new Data.Account();
        a.password = password;
        a.profile.setId(Data.db.nextId());
        a.profile.setPhoneNumber(phone);
        a.profile.setDisplayName(shopName);
        a.profile.setIsAdmin(true);
        Data.db.accounts.put(a.profile.getId(), a);
        Session s = Session.open(a.profile.getId(), 0);
        s.storeId = openShop(a, shopName, region);
        return view(s);
    }

    // A new seller with one store for the account, which becomes its admin; returns the store id.
    private long openShop(Data.Account a, String shopName, LevelRegionDTO region) {
        if (shopName == null || shopName.trim().isEmpty()) {
            throw new ServiceException(20013, "店铺名称不能为空");
        }
        SellerDTO seller = new SellerDTO();
        seller.setId(Data.db.nextId());
        seller.setDisplayName(shopName);
        seller.setMchId("");
        Data.db.sellers.put(seller.getId(), seller);
        StoreDTO store = new StoreDTO();
        store.setId(Data.db.nextId());
        store.setSellerId(seller.getId());
        store.setName(shopName);
        if (region != null) {
            store.setAddressDescription(join(region.getProvinceName(), region.getCityName(), region.getDistrictName(), region.getAddressDetail()));
            store.setAddressLatitude(region.getAddressLatitude());
            store.setAddressLongitude(region.getAddressLongitude());
        }
        Data.db.stores.put(store.getId(), store);
        a.storeIds.add(store.getId());
        a.profile.setMySellerId(seller.getId());
        a.profile.setSeller(seller);
        return store.getId();
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (p != null) {
                b.append(p);
            }
        }
        return b.toString();
    }

    public ArrayList<GlobalRegionDTO> getProvinceList() {
        return regionsUnder((short) 0);
    }

    public ArrayList<GlobalRegionDTO> getCityList(Short provinceId) {
        return regionsUnder(provinceId);
    }

    public ArrayList<GlobalRegionDTO> getDistrictList(Short cityId) {
        return regionsUnder(cityId);
    }

    public LevelRegionDTO getCurrentLevelRegion(String provinceName, String cityName) {
        for (GlobalRegionDTO province : regionsUnder((short) 0)) {
            if (!province.getRegionName().equals(provinceName)) {
                continue;
            }
            for (GlobalRegionDTO city : regionsUnder(province.getRegionId())) {
                if (city.getRegionName().equals(cityName)) {
                    LevelRegionDTO level = new LevelRegionDTO();
                    level.setProvinceId(province.getRegionId());
                    level.setProvinceName(province.getRegionName());
                    level.setCityId(city.getRegionId());
                    level.setCityName(city.getRegionName());
                    level.setLevelPath(city.getPath());
                    return level;
                }
            }
        }
        throw new ServiceException(10000, "未找到该地区");
    }

    private static ArrayList<GlobalRegionDTO> regionsUnder(Short parentId) {
        ArrayList<GlobalRegionDTO> list = new ArrayList<GlobalRegionDTO>();
        for (GlobalRegionDTO r : Data.db.regions) {
            if (r.getParentId().equals(parentId)) {
                list.add(r);
            }
        }
        return list;
    }

    public void sendFeedBack(FeedBackDTO feedBack) {
        Session.current();
        if (feedBack == null || feedBack.getContentFeedBack() == null || feedBack.getContentFeedBack().trim().isEmpty()) {
            throw new ServiceException(10000, "反馈内容不能为空");
        }
        Data.db.feedbacks.add(feedBack);
    }

    /** The session's operator with its seller and current store. */
    static CustomerDTO view(Session s) {
        CustomerDTO dto = copy(s.account().profile);
        dto.setStore(s.store());
        return dto;
    }

    private static CustomerDTO copy(CustomerDTO p) {
        CustomerDTO dto = new CustomerDTO();
        dto.setId(p.getId());
        dto.setName(p.getName());
        dto.setDisplayName(p.getDisplayName());
        dto.setRealName(p.getRealName());
        dto.setPhoneNumber(p.getPhoneNumber());
        dto.setIdNumber(p.getIdNumber());
        dto.setGender(p.getGender());
        dto.setQq(p.getQq());
        dto.setEmail(p.getEmail());
        dto.setBirthday(p.getBirthday());
        dto.setIsAdmin(p.getIsAdmin());
        dto.setMySellerId(p.getMySellerId());
        dto.setSeller(p.getSeller());
        return dto;
    }
}
