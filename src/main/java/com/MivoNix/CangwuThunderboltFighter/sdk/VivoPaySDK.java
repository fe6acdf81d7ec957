/*
 * Runs a purchase that unlocks all levels: pay signs an order map, POSTs it with Volley, and calls
 * VivoUnionSDK.payV2 only when the response's respCode is 200. The shared callback handles the
 * payment result, and a success stores an unlockAll flag in private preferences. All of this uses
 * the static mActivity, so initActivity must be called before pay. The one instance is created
 * when the class loads and is returned by getInstance.
 */
package com.MivoNix.CangwuThunderboltFighter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPaySDK {
    /**
     * Shared by all calls. It is the context for toasts, the request queue, payV2 and the
     * preferences write.
     */
    public static Activity mActivity;
    private final VivoPayCallback mVivoPayCallback;
    private final String VIVO_CP_ID = "YOUR_VIVO_CP_ID";
    private final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";

    private final String VIVO_APP_KEY = "YOUR_VIVO_APP_KEY";
    private final String VIVO_NOTIFY_URL = "http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url";

    /**
     * Only logs each message it gets. Nothing in this class posts to it.
     */
    public static Handler payFailedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("sbsbsbmili", "==handler");
        }
    };

    private static final VivoPaySDK single = new VivoPaySDK();

    private VivoPayInfo mVivoPayInfo;

    //静态工厂方法
    public static VivoPaySDK getInstance() {
        return single;
    }

    private VivoPaySDK() {
        // One callback serves every payment. A resultCode of 0 counts as success, and any other
        // code only shows a failure toast.
        mVivoPayCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                if (resultCode == 0) {
                    //支付成功
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    success_back();

                } else {
                    //支付失败
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        };

    }

    public void initActivity(Activity activity) {
        mActivity = activity;
    }


    public void pay(String uid, final String cost) {
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("notifyUrl", VIVO_NOTIFY_URL);
        paramsMap.put("orderAmount", cost);
        paramsMap.put("productDesc", "解锁全部关卡");//商品描述
        paramsMap.put("productName", "解锁全部关卡");//商品名
        // Fourteen digits, from year down to second, taken from the device clock.
        paramsMap.put("orderTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));//用户下单时间
        paramsMap.put("cpId", VIVO_CP_ID);//CP ID
        paramsMap.put("appId", VIVO_APP_ID);//vivo分配应用ID
        // A random UUID has 36 characters, so removing its four hyphens leaves a 32-character
        // hexadecimal order number.
        String cpOrderNumber = UUID.randomUUID().toString().replaceAll("-", "");
        paramsMap.put("cpOrderNumber", cpOrderNumber);//应用自己生成请保证唯一
        paramsMap.put("version", "1.0");
        paramsMap.put("extInfo", "extInfo_test");//拓展字段

        // Computed from the map as it stands here, so the signature and signMethod entries added
        // next are not among the signed fields.
        String signatureStr = VivoSignUtils.getVivoSign(paramsMap, VIVO_APP_KEY);

        paramsMap.put("signature", signatureStr);
        paramsMap.put("signMethod", "MD5");

        paramsMap.put("version", "1.0.0");
        RequestQueue mQueue = Volley.newRequestQueue(mActivity);

        // Uses the vivo.pay.url system property if it is set, and the built-in trade address
        // otherwise.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("vivo.pay.url", "https://pay.vivo.com.cn/vcoin/trade"),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("VivoPay响应信息", response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String respCode = JsonParser.getString(json, "respCode");

                        // The VivoPayInfo reuses the cost, signature and order number sent in the
                        // request, so payV2 refers to the order just created.
                        if (respCode.equals("200")) {
                            mVivoPayInfo =
                                    new VivoPayInfo("解锁全部关卡", "解锁全部关卡", cost,
                                            signatureStr, VIVO_APP_ID, "", "", VIVO_NOTIFY_URL, cpOrderNumber, "", uid);
                            VivoUnionSDK.payV2(mActivity, mVivoPayInfo, mVivoPayCallback);
                        } else {

                            Toast.makeText(mActivity, "获取订单错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here, and payV2 is not called.
                Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map, including the signature, as the form-encoded POST body.
                return paramsMap;
            }
        };

        mQueue.add(stringRequest);
        mQueue.start();
    }

    /**
     * Sets unlockAll to true in the VivoPaySDK preferences file. apply writes the change
     * asynchronously.
     */
    private void success_back(){
        mActivity.getSharedPreferences("VivoPaySDK", Activity.MODE_PRIVATE).edit().putBoolean("unlockAll", true).apply();
    }

}
