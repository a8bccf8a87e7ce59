package mm.purchasesdk;

/** Stand-in for the carrier's billing SDK (not served): describes the codes that Purchase answers. */
public class PurchaseCode {

    public static String getDescription(int code) {
        switch (code) {
            case 100:
                return "初始化成功";
            case 102:
                return "订购成功";
            case 401:
                return "订购已取消";
            default:
                return "返回码 " + code;
        }
    }

    public static String getReason(int httpStatus) {
        return "HTTP " + httpStatus;
    }
}
