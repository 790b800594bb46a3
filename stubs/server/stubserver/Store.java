// Stand-in for the rider app's server (see RiderServer): the in-memory state, seeded from rider-data.json.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class Store {
    static class School {
        int id;
        String name;
    }

    static class Rider {
        int id;
        String mobile;
        String password;
        String name;
        int type;
        int schoolId;
        int authStatus;
        String reason;
        String headImage;
        double balance;
        double frozen;
        String bankHolder;
        String bankCard;
        String openId;
        int overTimes;
        Auth auth;
    }

    static class Auth {
        String idCardFront;
        String idCardBack;
        String truename;
        String idCardNo;
        String studentCard;
        String headImage;
    }

    static class Cart {
        String name;
        int number;
    }

    static class FoodOrder {
        int id;
        int status;
        Integer riderId;
        int schoolId;
        String shopName;
        String shopPhone;
        String pickUpAddress;
        String address;
        String addressName;
        String addressPhone;
        String remark;
        List<Cart> cart = new ArrayList<>();
        double cartPrice;
        double deliverPrice;
        int limitMinutes;
        /** seed only: minutes from now to the deadline (negative: late), minutes ago for times */
        Integer minutesLeft;
        int createdMinutesAgo;
        Integer closedMinutesAgo;
        long orderTime;
        Long receiveTime;
        Long pickUpTime;
        Long closeTime;
        long endDateStamp;
        String overTime;
        boolean deleted;
    }

    static class ExpressOrder {
        int id;
        int status;
        int statusBeforeCancel;
        Integer riderId;
        int schoolId;
        String serviceOption;
        String code;
        String pickUpAddress;
        String pickUpDetailAddress;
        String address;
        String detailAddress;
        String addressName;
        String addressPhone;
        String remark;
        double deliverPrice;
        int limitMinutes;
        Integer minutesLeft;
        int createdMinutesAgo;
        Integer closedMinutesAgo;
        int cancelType;
        String refundReason;
        String explain;
        String images;
        String refuseReason;
        long orderTime;
        Long receiveTime;
        Long pickUpTime;
        Long closeTime;
        Long cancelRequestTime;
        long endDateStamp;
        String overTime;
        boolean deleted;
    }

    static class Message {
        int id;
        int riderId;
        String content;
        int minutesAgo;
        long time;
        boolean look;
    }

    static class Bill {
        int riderId;
        String name;
        double price;
        int status;
        int type;
        int minutesAgo;
        long time;
    }

    static class WeChatAccount {
        String openId;
        String unionId;
    }

    public static class Apk {
        public int versionCode;
        String versionName;
        int isForceUpdate;
        String updateLog;
    }

    static class Config {
        String frozenRule;
        String phone;
        String agreementText;
        String privacyText;
        double withdrawFeeRate;
        int endYellowMinutes;
        int maxOverTimes;
    }

    Config config;
    public Apk apk;
    List<School> schools = new ArrayList<>();
    List<String> cancelReasons = new ArrayList<>();
    List<WeChatAccount> wechat = new ArrayList<>();
    List<Rider> riders = new ArrayList<>();
    List<FoodOrder> foodOrders = new ArrayList<>();
    List<ExpressOrder> expressOrders = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
}
