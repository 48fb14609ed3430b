package mymall.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own Hessian client against the replacement server: the login's session cookie goes with later calls. */
@RunWith(RobolectricTestRunner.class)
public class MymallServerTest {
    @Before
    public void start() {
        MymallServer.ensureRunning();
        MymallServer.reset();
    }

    @Test
    public void loginOpensTheSessionLaterCallsCarryUntilLogout() {
        // the base URL StartApp read from the manifest, as SellerServiceClient hands it to ServiceFactory
        ServiceFactory.SERVICE_BASE_URL = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("SERVER_URL", null);
        AccountService account = ServiceFactory.getInstance().getService(AccountService.class);

        CustomerDTO me = account.sellerLogin("13800000000", "123456", null, null);
        assertEquals("演示门店", me.getStore().getName());
        assertEquals(Data.LAUNCH_ACTIONS.length, account.getAllowFunction().size());

        account.logout();
        ServiceException e = assertThrows(ServiceException.class, account::getAllowFunction);
        assertEquals(20007, e.getErrorCode());
    }
}
