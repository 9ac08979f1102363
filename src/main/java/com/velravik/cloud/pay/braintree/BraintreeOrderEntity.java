package com.velravik.cloud.pay.braintree;

/**
 * Braintree order request. cloud_info_id should stay the same for identical inputs so the server
 * can match repeated attempts to one payment.
 */
public class BraintreeOrderEntity {

    /**token	string	Y  客户端某次支付的唯一标识
     客户端某次支付的唯一标识*/
    public String token;

    /**nonce	string	Y   CreditCard	支付nonce
     paypal nonce/CreditCard nonce
     入参nonce值描述见nonce相关文档*/
    public String nonce;

    /**customer_id	string	N	100012	Braintree用户customer_id
     体系内某个用户的唯一标识*/
    public String customer_id;

    /**country	String	Y	cn	所属国家或地区，Settings/Country接口获取
     zh_cn中文,en_us英文*/
    public String country;

    /**cycle_id	String	N	Monthly	计费单位
     Once:一次性付费
     Monthly：按月续费
     Quarterly：按季度续费
     SemiAnnually：半年续费
     Annually：按年续费*/
    public String cycle_id;

    /**currency	String	Y	USD	货币币种，默认USD，目前仅支持美元（USD）和欧元（EUR）*/
    public String currency;

    /**time_len	int	Y   1	自动续费时长*/
    public int time_len;

    /**service_id	int	Y	卡性能ID，Merchant/device_category_price接口获取*/
    public int service_id;

    /**purpose	String	Y	domain_price	订单用途，Mchant/purpose接口获取*/
    public String purpose;

    /**recurring	String	Y	True	是否自动续费
     自动续费：True，
     非自动续费：False*/
    public String recurring;

    /**attach_params	string	N	{"domain":"wewe.www"}	增加参数，当purpose域名服务时，必填该参数，为Json字符串*/
    public String attach_params;

    /**space_size	int	N	80	中心存储大小，当recurring=True时并且service_id=2时必填*/
    public int space_size;

    /**trial	int	Y	0	是否参加免费体验活动*/
    public int trial;


    /**core_code	String	Y	设备core_code,当purpose=add_device时必填*/
    public String core_code;

    /**device_name	String	Y	设备名称,当purpose=add_device时必填*/
    public String device_name;

    /**device_id	String	Y	设备ID*/
    public String device_id;


    /**cloud_info_id	string	Y	countryId   cycleId   purpose的MD5	商城中某次支付的唯一标识，传入参数相同值不变*/
    public String cloud_info_id;

    /**p_order_id	string	N		支付中心的订单ID，app第一次生成传空值。后续每次传返回值，防止返回值有误*/
    public String p_order_id;

    /**language	String	语言*/
    public String language;

    /**version	String	N	1.0.0	版本*/
    public String version;

    /**service_type	int	N	1	续费形式：1-第一次开通服务，2-续费，5-修改支付，8-修改包月续费类型*/
    public int service_type;


}
