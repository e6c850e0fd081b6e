/*
 * TCP client for the local gateway, driven by subclass callbacks. connect starts a daemon thread
 * that opens the socket and then loops reading length-prefixed frames. All sends go through one
 * shared writer thread. Each connect makes a new Connection the current one. Callbacks are posted
 * to the main looper and dropped if the connection that produced them is no longer current, so a
 * disconnect or reconnect silences the old connection. The volatile current connection and each
 * connection's connected and closed flags are read across the reader, writer and main threads.
 */
package com.jalvinix.shanxi.http.socket;

import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// 帧格式（收发相同）：4字节大端长度 N + N字节 UTF-8 文本（发送时 N 为正文实际字节数）。
// 每收到一帧，以“十进制 N + 正文”交给 onReceive，因此 "{" 前总有非JSON前缀。
/**
 * 网关本地 TCP 客户端：connect 异步连接，所有回调在主线程
 */
public abstract class SocketClient {
    /** 连接超时（毫秒） */
    public static int CONNECT_TIMEOUT = 5000;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SocketClient");
            t.setDaemon(true);
            return t;
        }
    };
    /**
     * One writer thread serves every client instance, so sends from all connections run one after
     * another in submission order.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(DAEMON);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the reader, writer and main threads all see the latest connection. Comparing
     * identity with this field decides whether a callback is still wanted.
     */
    private volatile Connection mConnection;

    public abstract void onConnect();

    public abstract void onConnectTimeOut();

    public abstract void onConnectBreak();

    public abstract void onReceive(String msg);

    public void onConnectFalied() {
    }

    public void onSendSuccess(String msg) {
    }

    public void connect(final String ip, final int port) {
        final Connection conn = new Connection();
        // This becomes current before its thread starts, so a quick disconnect or another connect
        // can replace it while it is still opening.
        mConnection = conn;
        DAEMON.newThread(new Runnable() {
            @Override
            public void run() {
                conn.run(ip, port);
            }
        }).start();
    }

    public boolean isConnected() {
        Connection conn = mConnection;
        // A connection that is still opening reports false, because connected is set only after
        // the socket opens.
        return conn != null && conn.connected && !conn.closed;
    }

    public void disConnected() {
        Connection conn = mConnection;
        // Clearing the field first makes pending callbacks from this connection fail the identity
        // check. That includes any onConnectBreak caused by this close.
        mConnection = null;
        if (conn != null) {
            conn.close();
        }
    }

    public Transceiver getTransceiver() {
        Connection conn = mConnection;
        // Returns null while disconnected, opening or closed, so callers get null instead of a
        // Transceiver for a dead socket.
        return conn != null && conn.connected && !conn.closed ? conn.transceiver : null;
    }

    /** 只投递当前连接的回调（已断开或已重连的旧连接回调被丢弃） */
    private void post(final Connection conn, final Runnable r) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs when the task executes on the main thread, not when it is posted,
                // so callbacks queued before a disconnect are also discarded.
                if (mConnection == conn) {
                    r.run();
                }
            }
        });
    }

    public class Transceiver {
        private final Connection conn;

        Transceiver(Connection conn) {
            this.conn = conn;
        }

        public void sendMessage(int length, final String msg) {
            WRITER.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] body = msg.getBytes(UTF8);
                    try {
                        // Writes the 4-byte big-endian length of the UTF-8 body, then the body, in
                        // one array; ByteBuffer is big-endian by default. For "hi", the bytes are
                        // 00 00 00 02 68 69.
                        conn.out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
                        conn.out.flush();
                        post(conn, new Runnable() {
                            @Override
                            public void run() {
                                onSendSuccess(msg);
                            }
                        });
                    } catch (IOException e) {
                        // A write failure tears down the connection the same way a read failure
                        // does, reporting it through onConnectBreak.
                        conn.broken();
                    }
                }
            });
        }
    }

    private class Connection {
        final Socket socket = new Socket();
        final Transceiver transceiver = new Transceiver(this);
        /**
         * Set on the connection thread and read from the main and writer threads. Once closed is
         * true, it is never reset.
         */
        volatile boolean connected;
        volatile boolean closed;
        /**
         * Assigned just before connected becomes true. Since Transceiver is only handed out when
         * connected is true, the volatile write makes out visible to the writer thread.
         */
        OutputStream out;

        void run(String ip, int port) {
            try {
                // Blocks up to CONNECT_TIMEOUT ms. A timeout goes to onConnectTimeOut and any
                // other failure to onConnectFalied, and both paths close the socket first.
                socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                out = socket.getOutputStream();
            } catch (SocketTimeoutException e) {
                close();
                post(this, new Runnable() {
                    @Override
                    public void run() {
                        onConnectTimeOut();
                    }
                });
                return;
            } catch (Exception e) {
                close();
                post(this, new Runnable() {
                    @Override
                    public void run() {
                        onConnectFalied();
                    }
                });
                return;
            }
            connected = true;
            // If a disconnect or a newer connect replaced this connection while it was opening,
            // the fresh socket is closed with no callback.
            if (mConnection != this) {
                close();
                return;
            }
            post(this, new Runnable() {
                @Override
                public void run() {
                    onConnect();
                }
            });
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    // readInt reads the big-endian length. At end of stream it throws
                    // EOFException, an IOException, which leaves the loop through broken.
                    int length = in.readInt();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    // For a 2-byte body hi, onReceive gets 2hi.
                    final String msg = length + new String(body, UTF8);
                    post(this, new Runnable() {
                        @Override
                        public void run() {
                            onReceive(msg);
                        }
                    });
                }
            } catch (IOException e) {
                broken();
            }
        }

        /** 读到流结束或读写异常：连接中断 */
        void broken() {
            // A connection already closed by disConnected leaves its read loop quietly, because
            // closing the socket makes readInt throw and this check skips the callback.
            if (!closed) {
                close();
                post(this, new Runnable() {
                    @Override
                    public void run() {
                        onConnectBreak();
                    }
                });
            }
        }

        void close() {
            // The flag is set before the socket closes, so the reading thread, woken by the close,
            // already sees it when it reaches broken.
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
