/*
 * Builds one shared Retrofit client for the app's API, plus static helpers that sign parameter
 * maps, check connectivity and read the signed-in user. The client is created on the first
 * getInstance call. Each request passes the redirect interceptor, then logging, then the
 * cache-header rewrite at network level.
 */
package com.zallelin.jclifexd.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zallelin.jclifexd.BuildConfig;
import com.zallelin.jclifexd.NetWork.api.ZallelinApi;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.SHA1;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.security.DigestException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkUtil {

    /**
     * Retrofit resolves endpoint paths against this and rejects a base URL that does not end in a
     * slash.
     */
    private static final String baseUrl = "https://api.service.example/intlsso/";

    public static final String downloadUrl = "http://www.service.example/files/1755/gps/cep_pak.bin";
    private ZallelinApi zallelinApi;

    /**
     * Touching the holder class runs the constructor, so the client is built lazily and, by JVM
     * class-initialization rules, only once even with concurrent callers.
     */
    public static NetWorkUtil getInstance() {
        return NetWorkUtilInstance.netWorkUtil;
    }

    private SSLContext getSSLContext(){
        try{
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: server certificates are validated by the platform
            sslContext.init(null, null, new SecureRandom());
            return sslContext;
        }catch (NoSuchAlgorithmException | KeyManagementException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The system property that points every request of the app at one server, e.g.
     * http://127.0.0.1:8765 (the backend stand-in). Unset, the requests go where they name.
     */
    public static final String SERVER_PROPERTY = "zallelin.server";

    final Interceptor RedirectInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The property is read on every request, so setting or clearing it takes effect
            // without rebuilding the client.
            String server = System.getProperty(SERVER_PROPERTY);
            if (TextUtils.isEmpty(server)) {
                return chain.proceed(chain.request());
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }
    };

    // Marks every network response as immediately stale so it is not reused from cache
    final Interceptor NetCacheInterceptor = new Interceptor() {

        // As a network interceptor it sees only responses that went over the wire, and its headers
        // are what the response cache stores.
        @Override
        public Response intercept(Chain chain) throws IOException {

            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" +0)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    private NetWorkUtil() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies are logged only in debug builds, and release builds log nothing.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        SSLContext sslContext = getSSLContext();

        // Failed connections are not retried and surface to the caller. Connecting waits up to 10
        // s and each read up to 20 s. Application interceptors run in the order added, so the
        // logger records the redirected URL.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .addInterceptor(RedirectInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(NetCacheInterceptor)
                .sslSocketFactory(sslContext.getSocketFactory())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        zallelinApi = retrofit.create(ZallelinApi.class);
    }

    public ZallelinApi getZallelinApi() {
        return zallelinApi;
    }

    private static class NetWorkUtilInstance {
        private static final NetWorkUtil netWorkUtil = new NetWorkUtil();
    }

    /**
     * Changes the map in place, so it must be mutable. Timestamp, app key and secret go in before
     * hashing so the signature covers them. The secret is then removed from the map, and sign is
     * added last so it is not part of its own hash. If digesting fails, sign is an empty string.
     */
    public static void addSHA1(Map<String, Object> map) {
        map.put("timestamp", getTimestamp());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("secret", "YOUR_APP_SECRET");

        String sha1 = "";
        try {
            sha1 = SHA1.SHA1(map);
        } catch (DigestException e) {
            e.printStackTrace();
        }
        map.remove("secret");

        map.put("sign", sha1);
    }


    /**
     * Returns false when there is no active network, and otherwise whether that network reports
     * itself available.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        if (net != null) {
            return net.isAvailable();
        }
        return false;
    }

    /**
     * Prefers the stored uid and falls back to a lookup by stored phone only when that key is
     * null. Returns an empty string when no phone is stored, and null when a phone is stored but
     * no user matches.
     */
    public static String getUserId() {
        String uid = SharedPreferenceUtils.getSpString("uid_02");
        if (uid == null) {
            String phone = SharedPreferenceUtils.getSpString("PHONE_02");
            if (TextUtils.isEmpty(phone)) {
                return "";
            }

            UserInfo user = UserInfoDaoManager.getUser(phone);
            if (user != null) {
                uid = user.getUserId() + "";
            }
        }

        return uid;
    }

    public static UserInfo getUser() {
        String phone = SharedPreferenceUtils.getSpString("PHONE_02");
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return UserInfoDaoManager.getUser(phone);
    }

    /**
     * Gives Unix time in whole seconds as a string, and the integer division truncates: 1234567 ms
     * gives "1234".
     */
    public static String getTimestamp() {
        long time = System.currentTimeMillis();
        time /= 1000;
        String timeStr = time + "";
        return timeStr;
    }

}
