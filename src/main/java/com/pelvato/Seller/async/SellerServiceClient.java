/*
 * Gives screens one method per server operation. Each method wraps its arguments and the caller's
 * reply Message in an invoker and hands it to ServiceAsyncTask.invoke, sometimes together with a
 * ProgressBar. Results reach the Message's Handler; the invokers shown set arg1 to 0 on success
 * and route ServiceException to handleServiceError. The constructor sets the process-wide
 * ServiceFactory base URL and debug flag that every service lookup in the invokers uses, and each
 * new client overwrites them.
 */
package com.pelvato.Seller.async;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.x.mymall.account.contract.dto.FeedBackDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

import java.util.ArrayList;
import java.util.Date;

public final class SellerServiceClient {
	/**
	 * This context serves the preference lookup, the network check, toasts and starting the login
	 * screen; handleServiceError adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
	 * an Activity from a non-Activity context.
	 */
	Context context;
	/**
	 * Holds the SerializableCache singleton, but handleServiceError clears the cache through
	 * static calls rather than through this field.
	 */
	SerializableCache session;
	public SellerServiceClient(Context context){
		this.context = context;
		session = SerializableCache.getInstance();
		SharedPreferences settings = PreferenceUtil.getInstance(context);
		// The SERVER_URL preference is read on every construction, with a built-in default used
		// when it is absent; changing the preference takes effect only when the next client is
		// built.
		ServiceFactory.SERVICE_BASE_URL = settings.getString("SERVER_URL", "http://192.168.1.220:8080/mymall/services/");
		// Forced to false on every construction, whatever value it held before.
		ServiceFactory.IS_DEBUG = false;
	}


	public final void isNewsCanRead(Message reply) {
		// Passing null as the second argument gives ServiceAsyncTask no ProgressBar, as most
		// methods here do.
		ServiceAsyncTask.invoke(new ProvinceListInvoker(this, reply), null);
	}

	public final void fetchPage(Message reply, int offset, int maxRows) {
		ServiceAsyncTask.invoke(new CashbackRecordInvoker(this, offset, maxRows, reply), null);
	}
	
	public final void getNews(Message reply, double first, double second) {
		// The two numbers reach LevelRegionLoader in reverse order: second goes in before first.
		ServiceAsyncTask.invoke(new LevelRegionLoader(this, second, first, reply), null);
	}
	
	public final void fetchWithImage(Message reply, long id, ProgressBar progressBar) {
		// One of the few methods that pass the caller's ProgressBar on to ServiceAsyncTask.invoke.
		ServiceAsyncTask.invoke(new GiftTokenByIdTask(this, id, reply), progressBar);
	}
	
	public final void fetchReportByDateRange(Message reply, int
			couponsId, int type, Date startTime, Date endTime,ProgressBar progressBar) {
		// Both dates and the ProgressBar go through unchanged, so a null date reaches
		// GetMallOrderListInvoker as null.
		ServiceAsyncTask.invoke(new GetMallOrderListInvoker(this, couponsId, type, startTime, endTime, reply), progressBar);
	}
	
	
	
	
	public final void fetchByIntId(Message reply, int id) {
		ServiceAsyncTask.invoke(new ReceiptsVersionInvoker(this, id, reply), null);
	}
	
	public final void fetchList(Message reply, ProgressBar progressBar) {
		ServiceAsyncTask.invoke(new StoreListInvoker(this, reply), progressBar);
	}
	
	public final void fetchListWithProgress(Message reply, int page_id, ProgressBar progressBar) {
		// page_id and the ProgressBar go through as given.
		ServiceAsyncTask.invoke(new GetMyReceiptsOrderListInvoker(this, page_id, reply), progressBar);
	}
	
	public final void fetchByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new RecycleGiftTokenTask(this, id, reply), null);
	}
	public final void fetchByRangeAndKeyword(Message reply, long activityId, long installRegionId, String keyword) {
		ServiceAsyncTask.invoke(new ChangeReceiptsAuthMethodInvoker(this, activityId, installRegionId, keyword, reply), null);
	}
	public final void fetchByIdAndCode(Message reply, long id, String securityCode) {
		// securityCode becomes GiveGiftTokenInvoker's token code, and that invoker always gives
		// exactly one token.
		ServiceAsyncTask.invoke(new GiveGiftTokenInvoker(this, id, securityCode, reply), null);
	}
	
	public final void saveCustomer(Message reply, CustomerDTO customer) {
		// The reply is passed last to SetCustomerInfoInvoker, after the customer.
		ServiceAsyncTask.invoke(new SetCustomerInfoInvoker(this, customer, reply), null);
	}
	
	public final void submitFeedback(Message reply, FeedBackDTO feedback) {
		ServiceAsyncTask.invoke(new FeedbackSubmitTask(this, feedback, reply), null);
	}


	/**
	 * 服务异常处理：网络不可用时回报-1；错误码为20007时清除会话并返回登录界面；
	 * 其它错误通过消息回报错误码和错误信息。
	 * @param msg 回报结果的消息，可为null
	 * @param ex 服务异常
	 */
	public final void handleServiceError(final Message msg,
			final ServiceException ex) {
		// The network check comes first, so when offline even error code 20007 is reported as -1
		// with a text message instead of opening the login screen.
		if(NetworkUtil.isNetworkAvailable(context)){
			// In this branch msg is never sent, so the caller's Handler receives no reply; the
			// only feedback is a toast with the exception message.
			if(ex.getErrorCode() == 20007){
				Intent intent = new Intent(context, ActivityLogin.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); //在新任务中打开登录界面，并清除原有任务中的Activity
		        intent.setAction("start_main");
		        SerializableCache.getInstance();
		        // The session cache is cleared using a fresh LocalDataStore, and goods sync is
		        // stopped before the login screen is started.
		        SerializableCache.clear(new LocalDataStore(context));
		        GoodsSynchronizationService.stopSync(context);
		        context.startActivity(intent);
				Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
			}else{
				if (msg != null) {
					// The receiving Handler gets the server error code in arg1 and the text in
					// obj, while msg.what keeps whatever value the caller set.
					msg.arg1 = ex.getErrorCode();
					msg.obj = ex.getMessage();
					msg.sendToTarget();
				}
			}
		}else{
			if (msg != null) {
				// -1 together with the fixed text marks a lost network rather than a server error.
				msg.arg1 = -1;
				msg.obj = "网络连接不可用!";
				msg.sendToTarget();
			}
		}
	}

	
	
	public final void submitReceipt(Message reply, ReceiptsOrderSubmitDTO receiptsOrder, String customerSecureCode, int reqCode) {
		// reqCode is passed after the reply, so CreateReceiptsInvoker can carry it alongside the
		// result.
		ServiceAsyncTask.invoke(new CreateReceiptsInvoker(this, receiptsOrder, customerSecureCode, reply, reqCode), null);
	}


	public final void saveGiftToken(Message reply, GiftTokenDefAppDTO giftTokenDef, String customerSecureCode) {
		// customerSecureCode reaches AddGiftTokenDefInvoker before giftTokenDef, the reverse of
		// this method's own parameter order.
		ServiceAsyncTask.invoke(new AddGiftTokenDefInvoker(this, customerSecureCode, giftTokenDef, reply), null);
	}


	public final void fetchByIntegerPair(Message reply, Integer offet, Integer maxRows) {
		// The boxed offset and maxRows are passed as they are, nulls included.
		ServiceAsyncTask.invoke(new BusinessAreaInvoker(this, offet, maxRows, reply), null);
	}
	
	public final void fetchConsumeRecords(Message reply,
			Integer customerId, Long fromTimeHours, Long toTimeHours, String tradeNumber, Integer start, Integer maxRows) {
		// All six filters keep their order, and the reply goes last.
		ServiceAsyncTask.invoke(new MallGoodsListInvoker(this, customerId, fromTimeHours,
				toTimeHours, tradeNumber, start, maxRows, reply), null);
	}
	
	public final void refreshAll(Message reply) {
		ServiceAsyncTask.invoke(new GetAllowFunctionInvoker(this, reply), null);
	}
	
	public final void fetchByLong(Message reply, Long param) {
		ServiceAsyncTask.invoke(new CashbackTotalInvoker(this, param, reply), null);
	}

	public final void fetchByLongAndInt(Message reply, Long param1, int param2) {
		ServiceAsyncTask.invoke(new ReceiptsOrderListInvoker(this, param1, param2, reply), null);
	}
	
	public final void fetchByLongAndTwoInts(Message reply, Long customerId, int offset, int maxRows) {
		ServiceAsyncTask.invoke(new CashbackRecordsInvoker(this, customerId, offset, maxRows, reply), null);
	}
	
	public final void fetchByLongAndIntegers(Message reply, Long customerId, Integer start, 
			Integer maxRows, Integer tradeSource) {
		ServiceAsyncTask.invoke(new GifttokenListInvoker(this, customerId, start, maxRows, tradeSource, reply), null);
	}
	
	public final void fetchByLongPair(Message reply, Long param1, Long param2) {
		ServiceAsyncTask.invoke(new SwitchStoreInvoker(this, param1, param2, reply), null);
	}
	
	public final void fetchByShortType(Message msg, Short param) {
		ServiceAsyncTask.invoke(new CityListInvoker(this, param, msg), null);
	}
	
	public final void fetchByString(Message msg, String param) {
		ServiceAsyncTask.invoke(new SellerWebQrcodeLoginInvoker(this, param, msg), null);
	}

	public final void fetchByStringAndAmount(Message msg, String param1, double param2) {
		ServiceAsyncTask.invoke(new TradeVerifyCodeInvoker(this, param1, param2, msg), null);
	}
	
	public final void fetchByStringFloatString(Message msg, String param1, float param2,
			String param3) {
		ServiceAsyncTask.invoke(new GiveCashbackInvoker(this, param1, param2, param3, msg), null);
	}

	
	public final void fetchByStringAndInts(Message reply, String param1, int param2, int param) {
		ServiceAsyncTask.invoke(new CustomerListInvoker(this, param1, param2, param, reply), null);
	}
	
	
	public final void fetchByStringAndLong(Message reply, String param, long param2) {
		ServiceAsyncTask.invoke(new GetCustomerAssetInvoker(this, param, param2, reply), null);
	}

	public final void submitFullOrder(Message reply, String paramlm, long customerId,
			ArrayList consumes, double totalAmount, double totalTradeAmount, double integralAmount, 
			String customerSecureCode, boolean endeavourSubmit) {
		// Besides paramlm going first, endeavourSubmit is moved ahead of customerSecureCode in the
		// CreateConsumeOrderInvoker constructor.
		ServiceAsyncTask.invoke(new CreateConsumeOrderInvoker(this, paramlm, customerId, consumes, totalAmount, 
				totalTradeAmount, integralAmount, endeavourSubmit, customerSecureCode, reply), null);
	}
	
	
	public final void bindCustomer(Message reply, String customerSecureCode, CustomerDTO customer) {
		// The reply is passed ahead of the customer, the reverse of this method's parameter order.
		ServiceAsyncTask.invoke(new CustomerLookupTask(this, customerSecureCode, reply, customer), null);
	}

	public final void uploadLevelRegion(Message reply, String param, LevelRegionDTO param2, String param3, byte[] param4, ProgressBar progressBar) {
		// The image bytes and the ProgressBar go straight through to OpenShopByCustomerTask.
		ServiceAsyncTask.invoke(new OpenShopByCustomerTask(this, param, param2, param3, param4, reply), progressBar);
	}

	public final void fetchByStringIntegers(Message reply, String param1, Integer param2, Integer param) {
		ServiceAsyncTask.invoke(new GiftTokenDefListInvoker(this, param1, param2, param, reply), null);
	}

	public final void createConsumeOrder(Message reply, String param1, //提交订单-商品交易
			String param3, long param4, ArrayList param6, double param2, double param5, double param7, 
			boolean endeavourSubmit) {
		// The arguments map onto CreateConsumeOrderInvoker2 by position: param1 secure code,
		// param3 cashier code, param4 customer id, param6 goods items, param2 total, param5
		// discount, param7 pay amount and endeavourSubmit useCoupon; the invoker adds null gift
		// tokens and pay type 1.
		ServiceAsyncTask.invoke(new CreateConsumeOrderInvoker2(this, param1, param3, param4, param6, param2, param5, param7, endeavourSubmit, reply), null);
	}

	public final void sellerLogin(Message reply, String param1, String param2, DeviceInfoDTO param3) {
		// param1 is the login name, param2 the password and param3 the device info; the tenant is
		// always null inside SellerLoginInvoker.
		ServiceAsyncTask.invoke(new SellerLoginInvoker(this, param1, param2, param3, reply), null);
	}
	
	public final void fetchByThreeStrings(Message reply, String source, String skuId, String mapCity) {
		ServiceAsyncTask.invoke(new ResetPasswordInvoker(this, source, skuId, mapCity, reply), null);
	}
	
	public final void uploadFullRegistration(Message reply, String phoneNumber, String realName, String identity, DeviceInfoDTO deviceInfo, String shopName, LevelRegionDTO location, String pics, byte[] bs, ProgressBar progressBar) {
		// All nine registration fields are passed in order, with the ProgressBar handed to
		// ServiceAsyncTask.
		ServiceAsyncTask.invoke(new OpenShopByPhoneTask(this, phoneNumber, realName, identity, deviceInfo, shopName, location, pics, bs, reply), progressBar);
	}

	public final void submitListByString(Message reply, String param1, ArrayList param2) {
		ServiceAsyncTask.invoke(new RecycleGiftTokenSendCodeTask(this, param1, param2, reply), null);
	}
	
	public final void fetchByStringFlag(Message reply, String param1, boolean param2) {
		ServiceAsyncTask.invoke(new VerifyCodeInvoker(this, param1, param2, reply), null);
	}

	public final void submitList(Message reply, ArrayList param) {
		ServiceAsyncTask.invoke(new CheckGiftTokenGoodsMapInvoker(this, param, reply), null);
	}

	public final void fetchByDateRange(Message reply, Date fromTime, Date toTime,
			Integer offset, Integer maxRows) {
		ServiceAsyncTask.invoke(new RecycleGiftTokenHistoryInvoker(this, fromTime, 
				toTime, offset, maxRows, reply), null);
	}

	public final void fetchByDateAndAmounts(Message reply, Date param1,  Date param2, String param, Double param3  , Double param4) {
		ServiceAsyncTask.invoke(new CustomerStoreTotalsInvoker(this, param1, param2, param, param3, param4, reply), null);
	}
	
	public final void fetchByDateAndAmountsExt(Message reply, Date param1, Date param2, String param, Double param3, Double param4, Double param5, String param6) {
		ServiceAsyncTask.invoke(new AddCashbackInvoker(this, param1, param2, param, param3, param4, param5, param6, reply), null);
	}


	public final void fetchByTwoStrings(String param1, String param2, Message reply) {
		// Unlike the other methods, this one takes the reply as its last parameter, so callers
		// must put it after the two strings.
		ServiceAsyncTask.invoke(new ChangePasswordInvoker(this, param1, param2, reply), null);
	}

	public final void loadByIntId(Message reply, int id) {
		ServiceAsyncTask.invoke(new GoodsPageInvoker(this, id, reply), null);
	}

	public final void loadByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new GetReceiptsGifttokenInvoker(this, id, reply), null);
	}

	public final void loadByIdAndCode(Message reply, long id, String code) {
		ServiceAsyncTask.invoke(new CancelReceiptsOrderInvoker(this, id, code, reply), null);
	}

	public final void loadByGiftTokenDef(Message msg, GiftTokenDefAppDTO param1, String customerSecureCode) {
		// As in saveGiftToken, customerSecureCode goes in ahead of the definition.
		ServiceAsyncTask.invoke(new UpdateGiftTokenDefInvoker(this, customerSecureCode, param1, msg), null);
	}
	
	public final void loadByLong(Message msg, Long param) {
		ServiceAsyncTask.invoke(new DelGiftTokenDefInvoker(this, param, msg), null);
	}

	public final void loadByShortType(Message msg, Short param) {
		ServiceAsyncTask.invoke(new DistrictListInvoker(this, param, msg), null);
	}
	
	public final void loadByString(Message msg, String param) {
		// param becomes the dynamic secure code, and the reply's obj receives a
		// CustomerGiftTokenDTO.
		ServiceAsyncTask.invoke(new RecycleGiftTokenInvoker(this, param, msg), null);
	}

	public final void loadByStringAndAmount(Message msg, String param1, double param2) {
		ServiceAsyncTask.invoke(new SendReceiptsVerifyCodeInvoker(this, param1, param2, msg), null);
	}
	
	public final void loadByStringList(Message msg, String param1, ArrayList param2) {
		// The list and the string swap places on the way into RecycleGiftTokenByCodeTask.
		ServiceAsyncTask.invoke(new RecycleGiftTokenByCodeTask(this, param2, param1, msg), null);
	}
	
	public final void loadGiftTokenDefs(Message reply) {
		// Needs only the reply; the definitions come back as an ArrayList in obj.
		ServiceAsyncTask.invoke(new GiftTokenDefListInvoker2(this, reply), null);
	}
	
	public final void refreshByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new GetReceiptsGoodsInvoker(this, id, reply), null);
	}
	
	public final void refreshByIdAndCode(Message reply, long id, String securityCode) {
		// securityCode goes through to RevokeReceiptsInvoker unchanged after the id.
		ServiceAsyncTask.invoke(new RevokeReceiptsInvoker(this, id, securityCode, reply), null);
	}
	
	
	
	public final void refreshByLong(Message reply, Long param) {
		ServiceAsyncTask.invoke(new CustomerBalanceInvoker(this, param, reply), null);
	}
	
	public final void refreshByString(Message reply, String param) {
		ServiceAsyncTask.invoke(new GiftTokenBySecureCodeTask(this, param, reply), null);
	}
	
	public final void clearAll(Message reply) {
		ServiceAsyncTask.invoke(new BusinessAreaTotalityInvoker(this, reply), null);
	}
	
	public final void clearByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new GetReceiptsOrderByIdInvoker(this, id, reply), null);
	}
	
	public final void clearByLong(Message reply, Long param) {
		ServiceAsyncTask.invoke(new CheckGiftTokenGoodsInvoker(this, param, reply), null);
	}
	
	public final void clearByString(Message reply, String param) {
		ServiceAsyncTask.invoke(new MoreGiftTokenExpireTask(this, param, reply), null);
	}
	
	public final void deleteAll(Message reply) {
		ServiceAsyncTask.invoke(new MyStoreListInvoker(this, reply), null);
	}
	
	public final void deleteByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new GetReceiptsOrderLogInvoker(this, id, reply), null);
	}
	
	public final void deleteByLong(Message reply, Long param) {
		ServiceAsyncTask.invoke(new CustomerGiftByIdTask(this, param, reply), null);
	}
	
	public final void deleteByString(Message reply, String param) {
		ServiceAsyncTask.invoke(new RecycleMoreGiftTokenTask(this, param, reply), null);
	}
	
	
	public final void syncAll(Message reply) {
		// Only the reply is passed, and the invoker built is LogoutInvoker.
		ServiceAsyncTask.invoke(new LogoutInvoker(this, reply), null);
	}
	
	public final void syncByLongId(Message reply, long id) {
		ServiceAsyncTask.invoke(new GiftDefListLoader(this, id, reply), null);
	}

	public final void syncByLong(Message reply, Long param) {
		ServiceAsyncTask.invoke(new WxQrCodeTask(this, param, reply), null);
	}
	
	public final void syncByString(Message reply, String param) {
		ServiceAsyncTask.invoke(new FollowStoreTask(this, param, reply), null);
	}
	
}
