package com.google.protobuf;

/**
 * The type of app.proto.SentinelValue's marker values (an R8-merged name; protobuf-javalite has no class
 * under it). Its users call no member.
 */
public interface cOM3_2 {
}
