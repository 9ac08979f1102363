/*
 * Holds a channel plus the main and backup server endpoints for the network diagnosis command,
 * each with an address string, TCP and UDP ports, and a signature given as a byte array with a
 * separate size. Setters store values as given, with no parsing of addresses, no port range checks
 * and no tie between a size and its array. toString prints everything, including the signature
 * bytes.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

/**
 * 网络诊断命令
 * <p>
 */

public class NetworkDiagnosisRequest extends BaseCmdRequest {

    int ch_no;
    String srv_ipaddr;
    int srv_tcp_port;
    int srv_udp_port;
    int srv_bak_udp_port;
    String srv_bak_ipaddr;
    int srv_bak_tcp_port;
    /**
     * The size is stored apart from srv_signature_bytes; setting a 64-byte array leaves this at 0
     * until setSrv_signature_size(64) is called, and nothing compares the two.
     */
    int srv_signature_size;
    byte[] srv_signature_bytes;
    int srv_bak_signature_size;
    byte[] srv_bak_signature_bytes;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public String getSrv_ipaddr() {
        return srv_ipaddr;
    }

    public void setSrv_ipaddr(String srv_ipaddr) {
        this.srv_ipaddr = srv_ipaddr;
    }

    public int getSrv_tcp_port() {
        return srv_tcp_port;
    }

    public void setSrv_tcp_port(int srv_tcp_port) {
        this.srv_tcp_port = srv_tcp_port;
    }

    public int getSrv_udp_port() {
        return srv_udp_port;
    }

    public void setSrv_udp_port(int srv_udp_port) {
        this.srv_udp_port = srv_udp_port;
    }

    public int getSrv_bak_udp_port() {
        return srv_bak_udp_port;
    }

    public void setSrv_bak_udp_port(int srv_bak_udp_port) {
        this.srv_bak_udp_port = srv_bak_udp_port;
    }

    public String getSrv_bak_ipaddr() {
        return srv_bak_ipaddr;
    }

    public void setSrv_bak_ipaddr(String srv_bak_ipaddr) {
        this.srv_bak_ipaddr = srv_bak_ipaddr;
    }

    public int getSrv_bak_tcp_port() {
        return srv_bak_tcp_port;
    }

    public void setSrv_bak_tcp_port(int srv_bak_tcp_port) {
        this.srv_bak_tcp_port = srv_bak_tcp_port;
    }

    public int getSrv_signature_size() {
        return srv_signature_size;
    }

    public void setSrv_signature_size(int srv_signature_size) {
        this.srv_signature_size = srv_signature_size;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it show up in this
     * request.
     */
    public byte[] getSrv_signature_bytes() {
        return srv_signature_bytes;
    }

    /**
     * Keeps the caller's array reference; editing that array after this call also changes the
     * request's signature bytes.
     */
    public void setSrv_signature_bytes(byte[] srv_signature_bytes) {
        this.srv_signature_bytes = srv_signature_bytes;
    }

    public int getSrv_bak_signature_size() {
        return srv_bak_signature_size;
    }

    public void setSrv_bak_signature_size(int srv_bak_signature_size) {
        this.srv_bak_signature_size = srv_bak_signature_size;
    }

    public byte[] getSrv_bak_signature_bytes() {
        return srv_bak_signature_bytes;
    }

    public void setSrv_bak_signature_bytes(byte[] srv_bak_signature_bytes) {
        this.srv_bak_signature_bytes = srv_bak_signature_bytes;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and byte arrays go through Arrays.toString, which
        // prints signed values such as [12, -3] and prints null for an unset array.
        return "NetworkDiagnosisRequest{" +
                "ch_no=" + ch_no +
                ", srv_ipaddr='" + srv_ipaddr + '\'' +
                ", srv_tcp_port=" + srv_tcp_port +
                ", srv_udp_port=" + srv_udp_port +
                ", srv_bak_udp_port=" + srv_bak_udp_port +
                ", srv_bak_ipaddr='" + srv_bak_ipaddr + '\'' +
                ", srv_bak_tcp_port=" + srv_bak_tcp_port +
                ", srv_signature_size=" + srv_signature_size +
                ", srv_signature_bytes=" + Arrays.toString(srv_signature_bytes) +
                ", srv_bak_signature_size=" + srv_bak_signature_size +
                ", srv_bak_signature_bytes=" + Arrays.toString(srv_bak_signature_bytes) +
                '}';
    }

}
