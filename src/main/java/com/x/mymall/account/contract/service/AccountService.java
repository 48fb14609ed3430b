/*
 * Declares the account operations a client can call through a proxy. ServiceFactory.getService
 * would reach this interface at the base URL plus "AccountService". The methods cover phone-number
 * login and registration with verify codes, seller login, and password changes and resets. They
 * also cover opening a shop, either by address or by a LevelRegionDTO, and switching the current
 * store.
 */
package com.x.mymall.account.contract.service;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;

import java.util.List;

public abstract interface AccountService
{
  public abstract void changePassword(String oldPassword, String newPassword);

  /**
   * Returns a raw List with no declared element type, so callers must cast each element; the other
   * List methods here and in AppGlobalRegionService work the same way.
   */
  public abstract List getAllowFunction();

  public abstract CustomerDTO getCustomerByIdNumber(String idNumber);

  public abstract CustomerDTO getCustomerByPhoneNumberOrIdNumber(String phoneNumberOrIdNumber);

  public abstract String getCustomerSecureCode();

  public abstract List getMyStoreListByCustomer();

  /**
   * Returns nothing. loginByPhoneNumber, registerByPhoneNumber, resetPassword and both
   * openShopByPhoneNumber variants each take this phone number together with a verifyCode string.
   */
  public abstract void getVerifyCode(String customerPhoneNumber, boolean isUseHtml);

  public abstract CustomerDTO loginByPhoneNumber(String customerPhoneNumber, String verifyCode, DeviceInfoDTO deviceInfoDTO);

  /**
   * Like changePassword, getCustomerSecureCode and setCustomerDisplayName, this takes no customer
   * identifier, so the customer it acts on is not passed in as an argument.
   */
  public abstract void logout();

  public abstract CustomerDTO openShopByCustomerId(String shopCode, String shopName, String address, byte[] licensePhoto);

  public abstract CustomerDTO openShopByCustomerIdAndRegion(String shopCode, LevelRegionDTO seller, String shopName, byte[] licensePhoto);

  public abstract CustomerDTO openShopByPhoneNumber(String customerPhoneNumber, String verifyCode, String password, DeviceInfoDTO deviceInfoDTO, String sellerShopName, String sellerSaleCateName, String address, byte[] licensePhoto);

  public abstract CustomerDTO openShopByPhoneNumberAndRegion(String customerPhoneNumber, String verifyCode, String password, DeviceInfoDTO deviceInfoDTO, String sellerShopName, LevelRegionDTO seller, String sellerSaleCateName, byte[] licensePhoto);

  public abstract CustomerDTO registerByPhoneNumber(String customerName, String customerPhoneNumber, String verifyCode, DeviceInfoDTO deviceInfoDTO);

  public abstract void registerDevice(DeviceInfoDTO deviceInfoDTO, int  distanceToSiteId);

  public abstract void resetPassword(String customerPhoneNumber, String verifyCode, String password);

  public abstract CustomerDTO sellerLogin(String customerPhoneNumberOrIdNumberOrName, String password, String siteType, DeviceInfoDTO deviceInfoDTO);

  public abstract void sellerWebQrcodeLogin(String sellerSaleOrderQrcode);

  public abstract void setCustomerDisplayName(String displayName);

  public abstract void setCustomerInfo(CustomerDTO customerInfo);

  /**
   * Takes both ids explicitly and returns the CustomerDTO as it stands after the switch.
   */
  public abstract CustomerDTO switchCurrentStore(Long customerId, Long sellerId);

  public abstract CustomerDTO verifyPhoneNumberOrIdNumber(String customerPhoneNumberOrIdNumber);
}
