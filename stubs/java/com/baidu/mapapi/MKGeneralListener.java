// Stand-in for the map SDK's general listener (no registry serves that SDK); the stand-in
// manager has no network or key state to report, so it calls nothing here.
package com.baidu.mapapi;

public interface MKGeneralListener {
}
