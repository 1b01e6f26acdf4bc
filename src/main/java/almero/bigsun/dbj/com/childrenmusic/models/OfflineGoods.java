/*
 * Holds one offline goods entry with its name, link and picture. Gson fills the private fields
 * from the server's JSON, and there are no setters.
 */
package almero.bigsun.dbj.com.childrenmusic.models;

public class OfflineGoods {
    private String goodsName;
    private String goodsLink;
    private String goodsPicture;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }
}
