/*
 * Replacement for the mymall server, which can't be had: a small Hessian server on 127.0.0.1:8380. Each
 * contract interface the app calls is served at /mymall/services/<InterfaceSimpleName> from the in-memory
 * data in Data; replies are always Hessian 2 (the app's client reads no other). A login sets the JSESSIONID
 * cookie that later calls carry. It also serves the update XML at /download/upgrade.xml and the package it names.
 */
package mymall.server;

import com.caucho.hessian.io.ContextSerializerFactory;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.account.contract.service.AppGlobalRegionService;
import com.x.mymall.account.contract.service.FeedBackAppService;
import com.x.mymall.business.contract.service.BusinessAppService;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.service.MallGoodsService;
import com.x.mymall.mall.contract.service.MallOrderService;
import com.x.mymall.mall.contract.service.MallSellerOrderService;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;
import com.x.mymall.store.contract.service.AssetService;
import com.x.mymall.store.contract.service.CashbackService;
import com.x.mymall.store.contract.service.CustomerService;
import com.x.mymall.store.contract.service.GiftDefService;
import com.x.mymall.store.contract.service.GoodsService;
import com.x.mymall.store.contract.service.MoreCustomerGiftService;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.x.mymall.store.contract.service.StandardGoodsService;
import com.x.mymall.store.contract.service.StoreService;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class MymallServer {
    static final int PORT = 8380;
    static final String SERVICES = "/mymall/services/";
    static final String BASE_URL = "http://127.0.0.1:" + PORT;
    static final String IMAGES = "/images/";
    static final String WEB = "/web/";
    static final String UPDATE_PATH = "/download/upgrade.xml";
    static final String PACKAGE_PATH = "/download/seller.apk";
    static final String UPDATE_NAME = "seller_dev";
    /** The app's own version (the manifest's versionCode and versionName), so no update is offered. */
    static final String APP_VERSION_CODE = "1";
    static final String APP_VERSION_NAME = "1.0";

    private static HttpServer server;
    private static final Map<String, HessianSkeleton> skeletons = new HashMap<String, HessianSkeleton>();
    private static SerializerFactory serializerFactory;

    /** Runs the server until the process is killed. */
    public static void main(String[] args) throws Exception {
        ensureRunning();
        System.out.println("mymall replacement server on http://127.0.0.1:" + PORT + SERVICES);
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM. Robolectric loads classes anew in each sandbox, so a copy loaded there
     * hands the call to the copy of the system class loader, which holds the one running server, and readies
     * the calling thread (and the threads it starts) for the app's Hessian client.
     */
    public static synchronized void ensureRunning() {
        Class<?> home = home();
        if (home != null) {
            call(home, "ensureRunning");
            sandboxHessian();
            return;
        }
        if (server != null) {
            return;
        }
        // Hessian loads its serializers through the context class loader: this copy's loader, not a sandbox's
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(MymallServer.class.getClassLoader());
        try {
            Data.reset();
            serializerFactory = new SerializerFactory(MymallServer.class.getClassLoader());
            AccountHandler account = new AccountHandler();
            MemberHandler member = new MemberHandler();
            GiftHandler gift = new GiftHandler();
            GoodsHandler goods = new GoodsHandler();
            ReceiptsHandler receipts = new ReceiptsHandler();
            UnifiedOrderHandler unified = new UnifiedOrderHandler();
            register(AccountService.class, account);
            register(AppGlobalRegionService.class, account);
            register(FeedBackAppService.class, account);
            register(SellerStoreService.class, member, gift, unified);
            register(CustomerService.class, member);
            register(StoreService.class, member);
            register(CashbackService.class, member);
            register(GiftDefService.class, gift);
            register(AssetService.class, gift);
            register(MoreCustomerGiftService.class, gift);
            register(GoodsService.class, goods);
            register(StandardGoodsService.class, goods);
            register(MallGoodsService.class, goods, unified);
            register(BusinessAppService.class, goods);
            register(AppReceiptsOrderService.class, receipts);
            register(MallSellerOrderService.class, receipts);
            register(MallOrderService.class, unified);
            register(UnifiedOrderService.class, unified);
            server = bind();
            server.createContext(SERVICES, MymallServer::serve);
            server.createContext(UPDATE_PATH, MymallServer::serveUpdate);
            server.createContext(PACKAGE_PATH, MymallServer::servePackage);
            server.createContext(IMAGES, MymallServer::serveImage);
            server.createContext(WEB, MymallServer::serveWeb);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "mymall-server");
                t.setDaemon(true);
                t.setContextClassLoader(MymallServer.class.getClassLoader());
                return t;
            }));
            server.start();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    // The port is fixed by the manifest; while another process holds it (another test run), wait up to two minutes.
    private static HttpServer bind() {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("port " + PORT + " is in use", e);
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Restores the seed data and drops every session. */
    public static void reset() {
        Class<?> home = home();
        if (home != null) {
            call(home, "reset");
            return;
        }
        Data.reset();
    }

    /** The last verify code the server issued for a phone (there is no SMS): for tests only. */
    public static String lastVerifyCode(String phone) {
        Class<?> home = home();
        if (home != null) {
            return (String) call(home, "lastVerifyCode", phone);
        }
        synchronized (Data.LOCK) {
            return Data.db.verifyCodes.get(phone);
        }
    }

    // Under Robolectric the app's Hessian classes are the sandbox's. Hessian's serializer factory for a class
    // loader first makes one for each of its parents, and each reads Hessian's list of serializers through its
    // own loader: the system class loader, the sandbox's parent, sees the same jar and gives its own classes,
    // which the sandbox's Hessian rejects. Those parents' factories are not used after they are made, so each
    // parent of the sandbox's loader is given one factory over the sandbox's classes. It is held here as well,
    // since Hessian keeps it only softly.
    private static ContextSerializerFactory sandboxFactory;

    private static void sandboxHessian() {
        if (sandboxFactory != null) {
            return;
        }
        ClassLoader sandbox = MymallServer.class.getClassLoader();
        try {
            Field field = ContextSerializerFactory.class.getDeclaredField("_contextRefMap");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<ClassLoader, SoftReference<ContextSerializerFactory>> factories = (Map<ClassLoader, SoftReference<ContextSerializerFactory>>) field.get(null);
            synchronized (factories) {
                sandboxFactory = new ContextSerializerFactory(null, sandbox);
                ClassLoader parent = sandbox;
                do {
                    parent = parent.getParent();
                    factories.put(parent, new SoftReference<ContextSerializerFactory>(sandboxFactory));
                } while (parent != null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The copy loaded by the system class loader, when this copy is another one (null otherwise).
    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (MymallServer.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(MymallServer.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object call(Class<?> home, String name, Object... args) {
        try {
            for (Method m : home.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalStateException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves api at SERVICES + its simple name by the first handler with a public method of the same name and parameters. */
    private static void register(Class<?> api, Object... handlers) {
        Object service = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            for (Object handler : handlers) {
                Method impl;
                try {
                    impl = handler.getClass().getMethod(method.getName(), method.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    continue;
                }
                impl.setAccessible(true);
                try {
                    return impl.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            throw new ServiceException(10000, "服务端未提供 " + api.getSimpleName() + "." + method.getName());
        });
        skeletons.put(api.getSimpleName(), new HessianSkeleton(service, api));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        HessianSkeleton skeleton = skeletons.get(path.substring(path.lastIndexOf('/') + 1));
        if (skeleton == null || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Session.Call call = Session.begin(exchange.getRequestHeaders().getFirst("Cookie"));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try {
            synchronized (Data.LOCK) {
                skeleton.invoke(hessian2Reply(exchange.getRequestBody()), reply, serializerFactory);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        } finally {
            Session.end();
        }
        if (call.newSessionId != null) {
            exchange.getResponseHeaders().add("Set-Cookie", Session.COOKIE + "=" + call.newSessionId + "; Path=/");
        }
        exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
        exchange.sendResponseHeaders(200, reply.size());
        try (OutputStream out = exchange.getResponseBody()) {
            reply.writeTo(out);
        }
    }

    // A Hessian 1 call ('c', major, minor) asks for a Hessian 1 reply unless major >= 2: answer in Hessian 2.
    private static InputStream hessian2Reply(InputStream in) throws IOException {
        byte[] header = in.readNBytes(3);
        if (header.length == 3 && header[0] == 'c' && header[1] < 2) {
            header[1] = 2;
        }
        return new SequenceInputStream(new ByteArrayInputStream(header), in);
    }

    private static void serveImage(HttpExchange exchange) throws IOException {
        byte[] image = null;
        try {
            synchronized (Data.LOCK) {
                image = Data.db.images.get(Long.valueOf(exchange.getRequestURI().getPath().substring(IMAGES.length())));
            }
        } catch (NumberFormatException e) {
            // no such image
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    // The pages the ANALYSIS and HELP launch actions open: the session store's finished receipts per day, and
    // the functions the operator has.
    private static void serveWeb(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(WEB.length());
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        Session.begin(exchange.getRequestHeaders().getFirst("Cookie"));
        try {
            synchronized (Data.LOCK) {
                Session s = Session.inStore();
                if (page.equals("analysis")) {
                    Map<String, double[]> days = new TreeMap<String, double[]>(Collections.reverseOrder());
                    for (ReceiptsOrderDTO o : Data.db.receipts.values()) {
                        if (o.getStoreId() == s.storeId && o.getStatus() == ReceiptsHandler.DONE) {
                            double[] day = days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(o.getCreatedTime()), d -> new double[2]);
                            day[0]++;
                            day[1] += o.getReceivableAmount();
                        }
                    }
                    html.append("<h3>").append(s.store().getName()).append(" 收款统计</h3><table><tr><th>日期</th><th>笔数</th><th>金额</th></tr>");
                    for (Map.Entry<String, double[]> day : days.entrySet()) {
                        html.append(String.format("<tr><td>%s</td><td>%d</td><td>%.2f</td></tr>", day.getKey(), (int) day.getValue()[0], day.getValue()[1]));
                    }
                    html.append("</table><p>会员数: ").append(Data.db.membersOf(s.storeId).size()).append("</p>");
                } else if (page.equals("help")) {
                    html.append("<h3>功能</h3><ul>");
                    for (SellerAppLaunchActionDTO a : Data.db.launchActions) {
                        html.append("<li>").append(a.getLaunchName()).append("</li>");
                    }
                    html.append("</ul>");
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
            }
        } catch (ServiceException e) {
            html.append("<p>").append(e.getMessage()).append("</p>");
        } finally {
            Session.end();
        }
        byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void serveUpdate(HttpExchange exchange) throws IOException {
        String base = BASE_URL;
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<updates>\n  <update>\n"
                + "    <name>" + UPDATE_NAME + "</name>\n"
                + "    <key>" + UPDATE_NAME + "</key>\n"
                + "    <versionCode>" + APP_VERSION_CODE + "</versionCode>\n"
                + "    <versionName>" + APP_VERSION_NAME + "</versionName>\n"
                + "    <updateType>0</updateType>\n"
                + "    <downloadUrl>" + base + PACKAGE_PATH + "</downloadUrl>\n"
                + "    <shareAddress>" + base + "/download/</shareAddress>\n"
                + "  </update>\n</updates>\n";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // There is no build to hand out: the package is an empty zip archive (its end record alone).
    private static void servePackage(HttpExchange exchange) throws IOException {
        byte[] body = new byte[22];
        body[0] = 'P';
        body[1] = 'K';
        body[2] = 5;
        body[3] = 6;
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
