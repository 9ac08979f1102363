package com.velravik.cloud.pay.base;

/**
 * Flat request body for the cloud-service pay web page; public fields are sent under their
 * snake_case names. Int flags default to 0 unless initialised here, so each payment channel is on
 * or off as set below.
 */
public class BasePayWebPagePostEntity {

    /**
     * core_code	String	Y	1	Global Id:这里填设备序列号sn
     */
    public String core_code;

    /**
     * user_name	String	Y	用户名即用户账户，可以是手机号或者邮箱
     */
    public String user_name;

    /**
     * user_pass	String	Y	******	用户密码md5加密（需要小写）
     */
    public String user_pass;

    /**
     * country	String	Y	cn	所属国家或地区，Settings/Country接口获取
     */
    public String country;

    /**
     * class_code	String[]	Y	[1,2]	服务ID
     * 1：基础服务
     * 2：中心存储服务
     * 3：智能服务
     */
    public String[] class_code;

    /**
     * package_name	String	N	basic	套餐名称（为空时系统会按国家官资费套餐）
     */
    public String package_name;

    /**
     * version	String	N	1.0.0	版本
     */
    public String version;

    /**
     * device_id	String	Y	dds878	基础服务：设备ID
     */
    public String device_id;

    /**
     * device_name	String	N	基础服务：设备名称
     */
    public String device_name;

    /**
     * client_id	String	Y	1329121364519	客户端ID
     */
    public String client_id;

    /**
     * client_type	int	Y	3	客户端类型: 1.苹果手机 2.安卓手机 3.浏览器
     */
    public int client_type = 2;

    /**
     * cloud_info_id	String	Y		实例ID
     */
    public String cloud_info_id;

    /**
     * expire_time	String	N	到期时间，接口优先获取本地传入时间
     * 与服务器时间相差1小时以上，请重新传入，误差1小时以内返回失败
     */
    public String expire_time;

    /**
     * service_type	int	N	1	续费形式：1-第一次开通服务，2-续费，5-修改支付，8-修改包月续费类型
     */
    public int service_type;

    /**
     * app_core	int	N	1	付费类型(1:单应用 2:全应用),不填默认单应用，当使用全应用服务的时候
     */
    public int app_core;

    /**
     * app_did	String	N	指定单应用设备ID，全应用设备ID确保填写正确，否则购买全应用时购买无效
     */
    public String app_did;

    /**
     * os	int	N	1	操作系统(1:Andriod 2:IOS 3:浏览器 4:Windows系统)
     */
    public int os;

    /**
     * language	String	Y	zh_cn	语言
     */
    public String language;

    /**
     * alipay_h5	int	N	1	当需要开通支付宝H5支付时传1；不需要时传0
     */
    public int alipay_h5 = 1;

    /**
     * wxpay_h5	int	N	1	当需要开通微信H5支付时传1；不需要时传0
     */
    public int wxpay_h5 = 1;

    /**
     * wxpay_sdk	int	N	1	当需要开通微信app支付时传1；不需要时传0
     */
    public int wxpay_sdk = 0;

    /**
     * braintree_sdk	int	N	1	当需要开通braintree app支付时传1；不需要时传0
     */
    public int braintree_sdk = 1;

    /**
     * paypal_sdk	int	N	1	当需要开通paypay app支付时传1；不需要时传0
     */
    public int paypal_sdk = 1;

    /**
     * token	string	N		用户登录token
     */
    public String token;


    /**
     * 1 or 0 flags; left at 0 here, so the app payment channels stay off unless a caller sets
     * them.
     */
    public int wxpay_app = 0;  //指示是否微信APP支付，1=是，0=否

    public int alipay_app = 0; //指示是否支付宝APP支付，1=是，0=否

    /**
     * Placeholder value; it must be replaced wherever WeChat app pay is enabled.
     */
    public String wxpay_appid = "YOUR_WECHAT_APP_ID"; //开通微信APP支付时使用的appid

    /**
     * Empty on the first request.
     */
    public String p_order_id; //支付中心的订单ID


}
