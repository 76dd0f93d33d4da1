// Stand-in for Glide's com.bumptech.glide.request.RequestOptions: a set of load options, built fluently and
// applied to a request (see BaseRequestOptions for what each option does here).
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {

    public static RequestOptions centerCropTransform() {
        return new RequestOptions().centerCrop();
    }
}
