/*
 * Envelope for replies that carry a message and a token in place of typed data, and
 * Net.msgResponse checks its status. Its Data is Parcelable, so a pending order can travel between
 * screens in an Intent.
 */
package com.prirefen.jingxiaoshang.Network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 只带消息的接口返回：{"status":1,"msg":"","token":"","data":{"trade_no":"","price":"","setup_id":""}}
 */
public class MsgResult<T> {
    private int status;
    private String msg;
    private String token;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }

    /**
     * 上报安装时选了收费的质保服务，服务器给出的待支付订单
     */
    public static class Data implements Parcelable {
        private String trade_no;
        private String price;
        private String setup_id;

        public String getTrade_no() {
            return trade_no;
        }

        public String getPrice() {
            return price;
        }

        public String getSetup_id() {
            return setup_id;
        }

        /**
         * Reads fields in the order writeToParcel writes them, trade_no then price. The two
         * methods must change together, or values land in the wrong fields.
         */
        protected Data(Parcel in) {
            trade_no = in.readString();
            price = in.readString();
        }

        /**
         * Android looks up this static CREATOR by name to rebuild Data from a Parcel and to make
         * typed arrays.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(trade_no);
            dest.writeString(price);
        }
    }
}
