/*
 * Turns the update-record response into a BaseModel through RxHttp's SimpleParser.
 */
package com.obdenex.record.diy.activity

import com.obdenex.record.diy.entity.BaseModel
import rxhttp.wrapper.parse.SimpleParser

class UpdateParser : SimpleParser<BaseModel<Any?>>() {

}
