package almero.bigsun.dbj.com.childrenmusic.https.types;

import java.util.List;

/** Every answer of the server: code 0 is success, msg tells why not, data holds the items. */
public class BaseResponseModel<T> {
    private int code;
    private String msg;
    private List<T> data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
