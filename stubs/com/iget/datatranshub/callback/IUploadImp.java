// Stand-in for iGet DataTransHub's upload callback (the library is not served): the member the
// project calls.
package com.iget.datatranshub.callback;

public interface IUploadImp {
    void upload(String data);
}
