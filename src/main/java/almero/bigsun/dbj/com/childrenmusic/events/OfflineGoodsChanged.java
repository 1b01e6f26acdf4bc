/*
 * An empty marker that setGoodsList posts after it replaces the offline goods list.
 */
package almero.bigsun.dbj.com.childrenmusic.events;

public class OfflineGoodsChanged {
}
