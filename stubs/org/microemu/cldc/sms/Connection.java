// Stand-in for an SMS network: MicroEmulator's class for the "sms" protocol, which its
// Connector.open loads by this name. A phone number is a UDP port on 127.0.0.1: "sms://:P" binds
// 127.0.0.1:P, and each datagram that arrives there is one incoming TextMessage (UTF-8 text); a
// message addressed "sms://N" leaves as one datagram to 127.0.0.1:N.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection, Runnable {

    private static final String PREFIX = "sms://";

    private DatagramSocket socket;
    private MessageListener listener;
    private final Vector incoming = new Vector();

    public javax.microedition.io.Connection open(String name) throws IOException {
        String target = name.substring(PREFIX.length());
        if (target.startsWith(":")) {
            socket = new DatagramSocket(Integer.parseInt(target.substring(1)), InetAddress.getLoopbackAddress());
            Thread receiver = new Thread(this, "sms receiver");
            receiver.setDaemon(true);
            receiver.start();
        } else {
            socket = new DatagramSocket();
        }
        return this;
    }

    /**
     * The type argument is ignored and a text message is always returned, whereas JSR 120 gives a
     * binary message when the binary type is asked for.
     */
    public Message newMessage(String type, String address) {
        Text message = new Text();
        message.address = address;
        return message;
    }

    public void send(Message msg) throws IOException {
        Text message = (Text) msg;
        byte[] data = message.text.getBytes("UTF-8");
        int port = Integer.parseInt(message.address.substring(PREFIX.length()));
        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
    }

    /**
     * Blocks until a message has arrived, or throws once the connection is closed.
     */
    public Message receive() throws IOException {
        synchronized (incoming) {
            while (incoming.isEmpty()) {
                if (socket.isClosed()) {
                    throw new IOException("connection closed");
                }
                try {
                    incoming.wait();
                } catch (InterruptedException e) {
                    throw new IOException("interrupted");
                }
            }
            Message message = (Message) incoming.firstElement();
            incoming.removeElementAt(0);
            return message;
        }
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public void close() {
        socket.close();
        synchronized (incoming) {
            incoming.notifyAll();
        }
    }

    /**
     * Receives datagrams until the socket is closed.
     */
    public void run() {
        byte[] buffer = new byte[65536];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                Text message = new Text();
                message.address = PREFIX + packet.getPort();
                message.text = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                synchronized (incoming) {
                    incoming.addElement(message);
                    incoming.notifyAll();
                }
                MessageListener current = listener;
                if (current != null) {
                    current.notifyIncomingMessage(this);
                }
            }
        } catch (IOException closed) {
        }
    }

    private static final class Text implements TextMessage {
        String address;
        String text;

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
