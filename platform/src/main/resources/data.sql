-- The sample data set. Ids are n * 1000 + the entity's id discriminator, with n below 1,000,000.

-- Users and groups (passwords: admin and employee "nimda", customer@shop.example "1234")
INSERT INTO principal (dtype, id, code, display_name) VALUES
    ('user_group', 1005, 'admingroup', 'Administrators'),
    ('user_group', 2005, 'customergroup', 'Customers'),
    ('user_group', 3005, 'employeegroup', 'Employees');
INSERT INTO principal (dtype, id, code, display_name, first_name, last_name, encoded_password, login_disabled, customer_type) VALUES
    ('employee', 1004, 'admin', 'Administrator', 'Admin', 'Istrator', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('employee', 2004, 'employee', 'Employee', 'Emma', 'Ployee', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('customer', 1003, 'customer@shop.example', 'Jane Customer', 'Jane', 'Customer', '{bcrypt}$2a$10$zJAizLFStaCI0Q5/un82Ne80hGIjZtyzkgXlMNcyl3samb2VgRa0u', FALSE, 'REGISTERED'),
    ('customer', 2003, 'anonymous', 'Anonymous', 'Anonymous user', NULL, NULL, TRUE, 'GUEST');
INSERT INTO principal_user_group (user_id, user_group_id) VALUES
    (1004, 1005), (2004, 3005), (1003, 2005);

-- Titles, countries and regions
INSERT INTO title (id, code) VALUES (1007, 'mr'), (2007, 'mrs'), (3007, 'ms');
INSERT INTO title_name (title_id, locale, value) VALUES (1007, 'en', 'Mr.'), (2007, 'en', 'Mrs.'), (3007, 'en', 'Ms.');
INSERT INTO country (id, code) VALUES (1008, 'bg'), (2008, 'gb'), (3008, 'nl'), (4008, 'us'), (5008, 'de');
INSERT INTO country_name (country_id, locale, value) VALUES
    (1008, 'en', 'Bulgaria'), (2008, 'en', 'United Kingdom'), (3008, 'en', 'Netherlands'),
    (4008, 'en', 'United States'), (5008, 'en', 'Germany');
INSERT INTO region (id, code, country_id) VALUES
    (1009, 'plovdiv', 1008), (2009, 'varna', 1008), (5009, 'sofia', 1008), (3009, 'london', 2008), (4009, 'amsterdam', 3008),
    (6009, 'berkshire', 2008);
INSERT INTO region_name (region_id, locale, value) VALUES
    (1009, 'en', 'Plovdiv'), (2009, 'en', 'Varna'), (5009, 'en', 'Sofia'), (3009, 'en', 'London'), (4009, 'en', 'Amsterdam'),
    (6009, 'en', 'Berkshire');

-- Catalogs and their versions
INSERT INTO catalog (id, code) VALUES (1012, 'polarClothes'), (2012, 'polarCmsCatalog'), (3012, 'testTaxonomyCatalog');
INSERT INTO catalog_name (catalog_id, locale, value) VALUES
    (1012, 'en', 'Polar clothes'), (2012, 'en', 'Polar CMS catalog'), (3012, 'en', 'Test taxonomy catalog');
INSERT INTO catalog_version (id, code, catalog_id) VALUES
    (1013, 'Staged', 1012), (2013, 'Online', 1012), (3013, 'Staged', 2012), (4013, 'Online', 2012),
    (5013, 'Online', 3012), (6013, 'Staged', 3012);

-- The site; its URL patterns match every address
INSERT INTO site (id, code, currency, net, enable_3d_sec, enable_persistence_cart, enable_region_based_del_mode) VALUES
    (1010, 'polarapparel-uk', 'USD', FALSE, FALSE, FALSE, FALSE);
INSERT INTO site_name (site_id, locale, value) VALUES (1010, 'en', 'Polar Apparel UK');
INSERT INTO email_message (id, code, subject, body) VALUES (1021, 'place-order-email', 'Your order [[${order.code}]]',
    '<p>Dear [[${customer.displayName}]],</p><p>thank you for your order [[${order.code}]].</p>');
UPDATE site SET place_order_email = 1021 WHERE id = 1010;
INSERT INTO email_message (id, code, subject, body) VALUES (3021, 'forgotten-password-email', 'Your new password',
    '<p>Set a new password at <a th:href="@{${url}(token=${token})}">[[${url}]]</a>.</p>');
INSERT INTO site_supported_locales (site_id, locale) VALUES (1010, 'en'), (1010, 'en_GB');
INSERT INTO site_url_patterns (site_id, url_pattern) VALUES (1010, '.*');
INSERT INTO site_catalog (site_id, catalog_id) VALUES (1010, 3012);

-- Taxonomy: testing-category is a sportswear class, which is in the clothing segment, and is of cotton
INSERT INTO category (dtype, id, code, catalog_version_id, weight) VALUES
    ('category', 1014, 'testing-category', 2013, 0),
    ('taxon', 1140, 'clothingSegment', 5013, 0),
    ('taxon', 2140, 'sportswearClass', 5013, 0);
INSERT INTO category_name (category_id, locale, value) VALUES
    (1014, 'en', 'Testing category'), (1140, 'en', 'Clothing segment'), (2140, 'en', 'Sportswear class');
INSERT INTO category_categories (category_id, categories_id) VALUES (2140, 1140);
INSERT INTO taxon_attribute (id, code, catalog_version_id, type) VALUES
    (1141, 'typeOfMaterial', 5013, 'STRING'), (2141, 'sportingActivity', 5013, 'STRING');
INSERT INTO taxon_attribute_name (taxon_attribute_id, locale, value) VALUES
    (1141, 'en', 'Type of material'), (2141, 'en', 'Sporting activity');
INSERT INTO taxon_attribute_taxon (taxon_attribute_id, taxon_id) VALUES (1141, 1140), (2141, 2140);
INSERT INTO taxonomy_value (id, code, value, type, taxon_attribute_id) VALUES (1142, 'cotton', 'cotton', 'STRING', 1141);
INSERT INTO taxonomy_value_name (taxonomy_value_id, locale, value) VALUES (1142, 'en', 'COTTON');
INSERT INTO taxon_abstract_taxonomable_entity_entries (abstract_taxonomable_entity_id, taxon_id) VALUES (1014, 2140);
INSERT INTO taxonomy_value_abstract_taxonomable_entity_entries (abstract_taxonomable_entity_id, taxonomy_value_id) VALUES (1014, 1142);

-- Commerce: the site's product catalog and currencies
INSERT INTO site_commerce_catalog (site_id, commerce_catalog_id) VALUES (1010, 1012);
INSERT INTO site_supported_currencies (id, supported_currencies) VALUES
    (1010, 'USD'), (1010, 'EUR'), (1010, 'GBP'), (1010, 'JPY'), (1010, 'RUB');
INSERT INTO exchange_rate (id, code, is_base, currency, val) VALUES
    (1112, 'USD', TRUE, 'USD', 1), (2112, 'EUR', FALSE, 'EUR', 0.74), (3112, 'JPY', FALSE, 'JPY', 91.29),
    (4112, 'GBP', FALSE, 'GBP', 0.63), (5112, 'RUB', FALSE, 'RUB', 8.75);

-- Units and the apparel size variant type
INSERT INTO unit (id, code) VALUES (1079, 'pieces');
INSERT INTO unit_name (unit_id, locale, value) VALUES (1079, 'en', 'pieces');
INSERT INTO variant_type (id, code) VALUES (1082, 'ApparelSizeVariantProduct');
INSERT INTO variant_attribute (id, code) VALUES (1080, 'size');
INSERT INTO variant_attribute_name (variant_attribute_id, locale, value) VALUES (1080, 'en', 'Size');
INSERT INTO variant_type_variant_attribute (variant_type_id, variant_attribute_id) VALUES (1082, 1080);

-- Products of polarClothes Staged (n from 1) and Online (n from 101): 10001 with sizes XS to XL
-- (and TEST-M, Online only),
-- 20001 without variants, 30001 with S, 40001 with 10, 50001 with 10 to 30 and 60001 with 10
INSERT INTO product (dtype, id, code, catalog_version_id, unit_id, variant_type_id, baseproduct_id, size, active, approval_status) VALUES
    ('product', 1076, '10001', 1013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 1081, '10001-XS', 1013, 1079, NULL, 1076, 'XS', TRUE, 'APPROVED'),
    ('variant', 2081, '10001-S', 1013, 1079, NULL, 1076, 'S', TRUE, 'APPROVED'),
    ('variant', 3081, '10001-M', 1013, 1079, NULL, 1076, 'M', TRUE, 'APPROVED'),
    ('variant', 4081, '10001-L', 1013, 1079, NULL, 1076, 'L', TRUE, 'APPROVED'),
    ('variant', 5081, '10001-XL', 1013, 1079, NULL, 1076, 'XL', TRUE, 'APPROVED'),
    ('product', 2076, '20001', 1013, 1079, NULL, NULL, NULL, TRUE, 'APPROVED'),
    ('product', 3076, '30001', 1013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 6081, '30001-S', 1013, 1079, NULL, 3076, 'S', TRUE, 'APPROVED'),
    ('product', 5076, '50001', 1013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 7081, '50001-10', 1013, 1079, NULL, 5076, '10', TRUE, 'APPROVED'),
    ('variant', 8081, '50001-20', 1013, 1079, NULL, 5076, '20', TRUE, 'APPROVED'),
    ('variant', 9081, '50001-30', 1013, 1079, NULL, 5076, '30', TRUE, 'APPROVED'),
    ('product', 6076, '60001', 1013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('product', 4076, '40001', 1013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 11081, '40001-10', 1013, 1079, NULL, 4076, '10', TRUE, 'APPROVED'),
    ('variant', 10081, '60001-10', 1013, 1079, NULL, 6076, '10', TRUE, 'APPROVED'),
    ('product', 101076, '10001', 2013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 101081, '10001-XS', 2013, 1079, NULL, 101076, 'XS', TRUE, 'APPROVED'),
    ('variant', 102081, '10001-S', 2013, 1079, NULL, 101076, 'S', TRUE, 'APPROVED'),
    ('variant', 103081, '10001-M', 2013, 1079, NULL, 101076, 'M', TRUE, 'APPROVED'),
    ('variant', 104081, '10001-L', 2013, 1079, NULL, 101076, 'L', TRUE, 'APPROVED'),
    ('variant', 105081, '10001-XL', 2013, 1079, NULL, 101076, 'XL', TRUE, 'APPROVED'),
    ('variant', 111081, 'TEST-M', 2013, 1079, NULL, 101076, 'M', TRUE, 'APPROVED'),
    ('product', 102076, '20001', 2013, 1079, NULL, NULL, NULL, TRUE, 'APPROVED'),
    ('product', 104076, '40001', 2013, 1079, 1082, NULL, NULL, TRUE, 'APPROVED'),
    ('variant', 112081, '40001-10', 2013, 1079, NULL, 104076, '10', TRUE, 'APPROVED');
UPDATE product SET free_delivery = FALSE;
INSERT INTO product_name (product_id, locale, value) VALUES
    (1076, 'en', 'Mens Jacket'), (1081, 'en', 'Mens Jacket Black'), (2076, 'en', 'Polar beanie'),
    (3076, 'en', 'Polar gloves'), (5076, 'en', 'Polar boots'), (6076, 'en', 'Polar scarf'),
    (101076, 'en', 'Mens Jacket'), (101081, 'en', 'Mens Jacket Black'), (102076, 'en', 'Polar beanie');

-- The picture of 10001-M in its mini format
INSERT INTO media_format (id, code) VALUES (1017, 'mini');
INSERT INTO media_container (id, code) VALUES (1016, '10001-M-pictures');
INSERT INTO media (id, code, name, file_name, mime_type, media_format_id, media_container_id) VALUES
    (1015, '10001-M_mini', '10001-M mini', '10001-M_mini.jpg', 'image/jpeg', 1017, 1016);
UPDATE product SET picture_id = 1015 WHERE id IN (3081, 103081);

-- Categories of polarClothes Staged: Home > Jackets > Mens, which holds 10001; the taxons of 10001 Online
INSERT INTO category (dtype, id, code, catalog_version_id, weight) VALUES
    ('category', 2014, 'Home', 1013, 0), ('category', 3014, 'Jackets', 1013, 0), ('category', 4014, 'Mens', 1013, 0);
INSERT INTO category_name (category_id, locale, value) VALUES
    (2014, 'en', 'HomeName'), (3014, 'en', 'JacketsName'), (4014, 'en', 'MensName');
INSERT INTO category_categories (category_id, categories_id) VALUES (3014, 2014), (4014, 3014);
INSERT INTO product_categories (product_id, categories_id) VALUES (1076, 4014), (1081, 4014);
INSERT INTO taxon_abstract_taxonomable_entity_entries (abstract_taxonomable_entity_id, taxon_id) VALUES (101076, 1140), (101076, 2140);

-- Prices: 10001 USD 120, 10001-XS USD 125, 10001-L USD 118, 10001-M RUB 100 only, 30001 USD 129, 50001-10 EUR 129
-- only, 50001-20 and -30 USD 60 and 65, 60001-10 USD 100 and USD 150, 40001-10 USD 129
INSERT INTO price (id, code, catalog_version_id, amount) VALUES
    (1105, '10001-price', 1013, 'USD 120'), (2105, '10001-XS-price', 1013, 'USD 125'),
    (3105, '10001-M-price', 1013, 'RUB 100'), (4105, '20001-price', 1013, 'USD 20'),
    (5105, '30001-price', 1013, 'USD 129'), (6105, '50001-10-price', 1013, 'EUR 129'),
    (7105, '60001-10-price', 1013, 'USD 100'), (8105, '60001-10-price-2', 1013, 'USD 150'),
    (9105, '10001-L-price', 1013, 'USD 118'), (10105, '50001-20-price', 1013, 'USD 60'),
    (11105, '50001-30-price', 1013, 'USD 65'), (12105, '40001-10-price', 1013, 'USD 129'),
    (101105, '10001-price', 2013, 'USD 120'), (102105, '10001-XS-price', 2013, 'USD 125'),
    (104105, '20001-price', 2013, 'USD 20'), (105105, '40001-10-price', 2013, 'USD 129'),
    (13105, '10001-S-price', 1013, 'USD 126'), (106105, '10001-S-price', 2013, 'USD 126'),
    (107105, '10001-L-price', 2013, 'USD 118');
INSERT INTO abstract_priceable_price (price_id, priceable_type, abstract_priceable_id) VALUES
    (1105, 'product', 1076), (2105, 'variant', 1081), (3105, 'variant', 3081), (4105, 'product', 2076),
    (5105, 'product', 3076), (6105, 'variant', 7081), (7105, 'variant', 10081), (8105, 'variant', 10081),
    (9105, 'variant', 4081), (10105, 'variant', 8081), (11105, 'variant', 9081), (12105, 'variant', 11081),
    (101105, 'product', 101076), (102105, 'variant', 101081), (104105, 'product', 102076), (105105, 'variant', 112081),
    (13105, 'variant', 2081), (106105, 'variant', 102081), (107105, 'variant', 104081);

-- Warehouse, store and stock: 20 of 10001-XS (Online: 10 in the warehouse, 10 in the store) and 10 of 10001-M in each
-- catalog version, 10 of TEST-M, 20 of 40001-10,
-- none of 10001-S in Staged, 10 of 10001-S and of 10001-L in Online
INSERT INTO ship_node (dtype, id, code) VALUES ('warehouse', 1084, 'default'), ('store', 2020, 'sofia-store');
INSERT INTO ship_node_name (ship_node_id, locale, value) VALUES (1084, 'en', 'Default warehouse'), (2020, 'en', 'Sofia store');
UPDATE ship_node SET warehouse_id = 1084 WHERE id = 2020;
INSERT INTO stock_level (id, code, catalog_version_id, ship_node_id, available, reserved, overselling, negativeiszero) VALUES
    (1078, '10001-XS-stock', 1013, 1084, 20, 0, 0, FALSE), (2078, '10001-S-stock', 1013, 1084, 0, 0, 0, FALSE),
    (3078, '10001-M-stock', 1013, 1084, 10, 0, 0, FALSE), (4078, '20001-stock', 1013, 1084, 50, 0, 0, FALSE),
    (105078, 'TEST-M-stock', 2013, 1084, 10, 0, 0, FALSE),
    (101078, '10001-XS-stock', 2013, 1084, 10, 0, 0, FALSE), (104078, '20001-stock', 2013, 1084, 50, 0, 0, FALSE),
    (103078, '10001-M-stock', 2013, 1084, 10, 0, 0, FALSE), (5078, '40001-10-stock', 1013, 1084, 20, 0, 0, FALSE),
    (106078, '40001-10-stock', 2013, 1084, 20, 0, 0, FALSE), (107078, '10001-XS-store-stock', 2013, 2020, 10, 0, 0, FALSE),
    (108078, '10001-S-stock', 2013, 1084, 10, 0, 0, FALSE), (109078, '10001-L-stock', 2013, 1084, 10, 0, 0, FALSE);
INSERT INTO abstract_stockable_stock_level (stock_level_id, stockable_type, abstract_stockable_id) VALUES
    (1078, 'variant', 1081), (2078, 'variant', 2081), (3078, 'variant', 3081), (4078, 'product', 2076),
    (105078, 'variant', 111081),
    (101078, 'variant', 101081), (104078, 'product', 102076), (103078, 'variant', 103081), (5078, 'variant', 11081), (106078, 'variant', 112081),
    (107078, 'variant', 101081), (108078, 'variant', 102081), (109078, 'variant', 104081);

-- Discounts and taxes: 25 USD off 10001 and its variants, 5 % off 40001's
INSERT INTO discount (id, code, name, catalog_version_id, product_id, currency, val, active) VALUES
    (1103, '10001-discount', 'Base discount', 1013, 1076, 'USD', 25, TRUE),
    (101103, '10001-discount', 'Base discount', 2013, 101076, 'USD', 25, TRUE),
    (2103, '40001-discount', 'Five percent off', 1013, 4076, NULL, 5, TRUE),
    (102103, '40001-discount', 'Five percent off', 2013, 104076, NULL, 5, TRUE);

-- Delivery modes by territory: Bulgaria, the UK and the Netherlands
INSERT INTO territory (id, code) VALUES (1102, 'europe');
INSERT INTO territory_country (territory_id, country_id) VALUES (1102, 1008), (1102, 2008), (1102, 3008), (1102, 5008);
INSERT INTO delivery_mode (dtype, id, code, active, net, site_id) VALUES
    ('territory_delivery_mode', 1100, 'NextDayDelivery', TRUE, FALSE, 1010),
    ('territory_delivery_mode', 2100, 'Speedy', TRUE, FALSE, 1010);
INSERT INTO delivery_mode_name (delivery_mode_id, locale, value) VALUES
    (1100, 'en', 'Next day delivery'), (2100, 'en', 'Speedy');
INSERT INTO territory_delivery_mode_value (id, code, delivery_mode_id, territory_id, amount) VALUES
    (1101, 'NextDayDelivery-europe', 1100, 1102, 'USD 30'), (2101, 'Speedy-europe', 2100, 1102, 'USD 5');
-- Speedy's courier priced by its EPS service (cost resolver "speedy"): offered for an address whose delivery provider is speedy
INSERT INTO delivery_mode (dtype, id, code, active, net, site_id) VALUES ('territory_delivery_mode', 3100, 'speedy', TRUE, FALSE, 1010);
INSERT INTO delivery_mode_name (delivery_mode_id, locale, value) VALUES (3100, 'en', 'Speedy courier');
INSERT INTO payment_mode (id, code, active, payment_method) VALUES (1096, 'credit_card', TRUE, 'SOP'), (2096, 'cashOnDeliveryHop', TRUE, 'HOP');
INSERT INTO payment_mode_name (payment_mode_id, locale, value) VALUES (1096, 'en', 'Credit card'), (2096, 'en', 'Cash on delivery');
INSERT INTO payment_mode_value (id, code, payment_mode_id, currency, val) VALUES (1097, 'credit_card-fee', 1096, 'USD', 1);

-- Shop customers (passwords "pass1"), their addresses and cards
INSERT INTO principal (dtype, id, code, display_name, first_name, last_name, encoded_password, login_disabled, customer_type, title_id) VALUES
    ('customer', 3003, 'jdoe@shop.example', 'John Doe', 'John', 'Doe', '{noop}pass1', FALSE, 'REGISTERED', 1007),
    ('customer', 4003, 'jdoe-commerce@shop.example', 'John Doe', 'John', 'Doe', '{noop}pass1', FALSE, 'REGISTERED', 1007),
    ('customer', 5003, 'pe6o@shop.example', 'Pe6o Petrov', 'Pe6o', 'Petrov', '{noop}pass1', FALSE, 'REGISTERED', 1007),
    ('customer', 6003, 'jane.roe@shop.example', 'Jane Roe', 'Jane', 'Roe', '{noop}pass1', FALSE, 'REGISTERED', 2007),
    ('customer', 7003, 'commerce-customer@shop.example', 'Carl Commerce', 'Carl', 'Commerce', '{noop}pass1', FALSE, 'REGISTERED', 1007),
    ('customer', 8003, 'demo-commerce@shop.example', 'Dora Demo', 'Dora', 'Demo', '{noop}pass1', FALSE, 'REGISTERED', 2007),
    ('customer', 9003, 'user1@shop.example', 'User One', 'User', 'One', '{noop}pass1', FALSE, 'REGISTERED', 1007);
INSERT INTO principal_user_group (user_id, user_group_id) VALUES (3003, 2005), (4003, 2005), (5003, 2005), (6003, 2005),
    (7003, 2005), (8003, 2005), (9003, 2005);
INSERT INTO address (id, code, user_id, title_id, first_name, last_name, line1, town, postalcode, country_id, region_id, email, phone, shipping_address) VALUES
    (1006, 'jdoe-home-address', 3003, 1007, 'John', 'Doe', 'street1', 'Plovdiv', '4000', 1008, 1009, 'jdoe@shop.example', '0555 010 000', TRUE),
    (2006, 'jdoe-commerce-address', 4003, 1007, 'John', 'Doe', 'street1', 'Sofia', '1000', 1008, 5009, 'jdoe-commerce@shop.example', '0555 010 001', TRUE),
    (3006, 'pe6o-sofia-address', 5003, 1007, 'Pe6o', 'Petrov', 'street1', 'Sofia', '1000', 1008, 5009, 'pe6o@shop.example', '0555 010 002', TRUE),
    (4006, 'jane-newbury-address', 6003, 2007, 'Jane', 'Roe', 'street1', 'Newbury', 'RG14 1AA', 2008, 6009, 'jane.roe@shop.example', '0555 010 003', TRUE),
    (5006, 'jane-sofia-address', 6003, 2007, 'Jane', 'Roe', 'street1', 'Sofia', '1000', 1008, 5009, 'jane.roe@shop.example', '0555 010 004', TRUE),
    (6006, 'customer-newbury-address', 1003, NULL, 'Jane', 'Customer', 'street1', 'Newbury', 'RG14 1AA', 2008, 6009, 'customer@shop.example', '0555 010 005', TRUE),
    (7006, 'customer-sofia-address', 1003, NULL, 'Jane', 'Customer', 'street1', 'Sofia', '1000', 1008, 5009, 'customer@shop.example', '0555 010 006', TRUE),
    (8006, 'user1-sofia-address', 9003, 1007, 'User', 'One', 'street1', 'Sofia', '1000', 1008, 5009, 'user1@shop.example', '0555 010 007', TRUE);
UPDATE principal SET default_shipment_address_id = 5006 WHERE id = 6003;
-- The Sofia store's address: AvaTax taxes the entries picked up there by its postal code
INSERT INTO address (id, code, line1, town, postalcode, country_id) VALUES (20006, 'sofia-store-address', '1 Vitosha Blvd', 'Sofia', '1000', 1008);
UPDATE ship_node SET address_id = 20006 WHERE id = 2020;
INSERT INTO payment_info (dtype, id, code, user_id, address_id, payment_mode_id, saved, card_type, card_number, holder, expiry_month, expiry_year) VALUES
    ('creditcard_payment_info', 1090, 'jdoe-cc-visa', 4003, 2006, 1096, TRUE, 'VISA', '4111111111111111', 'John Doe', '12', '2030'),
    ('creditcard_payment_info', 2090, 'jdoe-cc-amex', 4003, 2006, 1096, TRUE, 'AMEX', '378282246310005', 'John Doe', '11', '2030'),
    ('creditcard_payment_info', 3090, 'customer-cc-visa', 7003, NULL, 1096, TRUE, 'VISA', '4111111111111111', 'Carl Commerce', '12', '2030'),
    ('creditcard_payment_info', 4090, 'user1-cc-visa', 9003, 8006, 1096, TRUE, 'VISA', '4111111111111111', 'User One', '12', '2030'),
    ('creditcard_payment_info', 5090, 'demo-cc-visa', 8003, NULL, 1096, TRUE, 'VISA', '4111111111111111', 'Dora Demo', '12', '2030');

-- CMS: the site's content catalog polarCmsCatalog; in its Online version the blog pages (with an
-- intro widget in their header slot), the blog's categories and entries (test-post the latest
-- published one, the only one in "posts"), and the site's invoice page
INSERT INTO site_content_catalog (site_id, catalog_id) VALUES (1010, 2012);
INSERT INTO cms_template (id, code, catalog_version_id, frontend_template_name, style) VALUES
    (1352, 'BlogsPageTemplate', 4013, 'cms/blogsTemplate', 'body { font-family: sans-serif; margin: 2em 4em; } .blog-entry { border-bottom: 1px solid #ccc; } .published { color: #777; }'),
    (2352, 'BlogPageTemplate', 4013, 'cms/blogTemplate', 'body { font-family: sans-serif; margin: 2em 4em; } .published { color: #777; }'),
    (3352, 'InvoicePageTemplate', 4013, 'cms/invoiceTemplate', 'body { font-family: "DejaVu Sans", sans-serif; font-size: 11pt; } table { width: 100%; border-collapse: collapse; } th, td { border-bottom: 1px solid #999; padding: 4px; text-align: left; } .total { font-weight: bold; }');
INSERT INTO cms_slot (id, code, catalog_version_id, position) VALUES (1353, 'blog-header', 4013, 'header');
INSERT INTO widget (dtype, id, code, catalog_version_id, active) VALUES ('widget', 1350, 'blog-intro', 4013, TRUE);
INSERT INTO widget_content (widget_id, locale, value) VALUES (1350, 'en', '<p>News and stories from Polar Apparel.</p>');
INSERT INTO cms_slot_widget (slot_id, widget_id, widget_order) VALUES (1353, 1350, 0);
INSERT INTO cms_template_slot (template_id, slot_id, slot_order) VALUES (1352, 1353, 0), (2352, 1353, 0);
INSERT INTO cms_page (id, code, catalog_version_id, master_template_id) VALUES
    (1351, 'blogsPage', 4013, 1352), (2351, 'blogPage', 4013, 2352), (3351, 'invoicePage', 4013, 3352);
INSERT INTO cms_page_name (cms_page_id, locale, value) VALUES
    (1351, 'en', 'Polar Apparel blog'), (2351, 'en', 'Polar Apparel blog entry'), (3351, 'en', 'Invoice');
INSERT INTO cms_page_meta_data (cms_page_id, meta_key, meta_value) VALUES (1351, 'og:title', 'Polar Apparel blog');
UPDATE site SET cms_page_id = 3351 WHERE id = 1010;

-- Widgets: the blog page's footer slot shows one widget of each kind (the form with one field of
-- each kind; its name and e-mail are mandatory); test-bestbuy, the product carousel of 10001
INSERT INTO cms_slot (id, code, catalog_version_id, position) VALUES (2353, 'blog-widgets', 4013, 'footer');
INSERT INTO cms_template_slot (template_id, slot_id, slot_order) VALUES (1352, 2353, 1);
INSERT INTO search_facet (id, code, profile_type) VALUES (1062, 'colour', 'list');
INSERT INTO search_facet_name (search_facet_id, locale, value) VALUES (1062, 'en', 'Colour');
INSERT INTO googlemap_pin (id, code, active, latitude, longitude) VALUES (1409, 'sofia-store', TRUE, 42.6977, 23.3219);
INSERT INTO googlemap_pin_name (googlemap_pin_id, locale, value) VALUES (1409, 'en', 'Polar Apparel Sofia');
INSERT INTO validator (id, code, value) VALUES (1556, 'mandatory', '!mandatory or (#value != null and #value.toString().length() > 0)');
INSERT INTO radion_button (id, code, value) VALUES (1552, 'by-mail', 'mail'), (2552, 'by-phone', 'phone');
INSERT INTO radion_button_name (radion_button_id, locale, value) VALUES (1552, 'en', 'By e-mail'), (2552, 'en', 'By phone');
INSERT INTO widget (dtype, id, code, catalog_version_id, active, center_latitude, center_longitude, zoom, type, submit_url, approval_status,
        attribute_name, mandatory, disabled, readonly, autcomplete, entity, session_attribute, url_link, search_facet_id,
        min_value, max_value, step_value, value) VALUES
    ('popup_widget', 1379, 'sample-popup', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('product_carousel_cms_widget', 1362, 'test-bestbuy', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('carousel_cms_widget', 1363, 'sample-carousel', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('paragraph_widget', 2374, 'sample-slide-1', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('paragraph_widget', 3374, 'sample-slide-2', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('dynamicform_widget', 1395, 'sample-form', 4013, TRUE, NULL, NULL, NULL, NULL, '/contact', 'POST', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('text_inputfield_widget', 1394, 'sample-form-name', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'name', TRUE, FALSE, FALSE, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('email_inputfield_widget', 1398, 'sample-form-email', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'email', TRUE, FALSE, FALSE, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('password_inputfield_widget', 1397, 'sample-form-password', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'password', FALSE, FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('textarea_inputfield_widget', 1393, 'sample-form-message', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'message', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('select_inputfield_widget', 1392, 'sample-form-gender', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'gender', FALSE, FALSE, FALSE, NULL, 'gender', NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('checkbox_inputfield_widget', 1550, 'sample-form-newsletter', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'newsletter', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'yes'),
    ('radio_inputfield_widget', 1551, 'sample-form-contact', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'contact', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('calendar_inputfield_widget', 1399, 'sample-form-birthday', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'birthday', FALSE, FALSE, FALSE, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('hidden_inputfield_widget', 1368, 'sample-form-source', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'source', FALSE, FALSE, FALSE, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '''blog'''),
    ('time_inputfield_widget', 1555, 'sample-form-time', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'time', FALSE, FALSE, FALSE, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('range_inputfield_widget', 1554, 'sample-form-rating', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'rating', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, '1', '5', '1', NULL),
    ('number_inputfield_widget', 1553, 'sample-form-quantity', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'quantity', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, '1', '10', '1', NULL),
    ('htmlsnippet_inputfield_widget', 1560, 'sample-form-hint', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, 'hint', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('button', 1559, 'sample-form-send', 4013, TRUE, NULL, NULL, NULL, 'SUBMIT', NULL, NULL, 'send', FALSE, FALSE, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('facet_widget', 1390, 'sample-facet', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 1062, NULL, NULL, NULL, NULL),
    ('applied_facets_widget', 1391, 'sample-applied-facets', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('googlemap_widget', 1408, 'sample-map', 4013, TRUE, 42.6977, 23.3219, 12, 'ROADMAP', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('paragraph_widget', 1374, 'sample-paragraph', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('poll_widget', 1378, 'sample-poll', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('selector_widget', 1382, 'sample-gender-selector', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'gender', 'gender', '/blog', NULL, NULL, NULL, NULL, NULL),
    ('social_widget', 1383, 'sample-social', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('link_widget', 1380, 'sample-link', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('video_banner_widget', 1385, 'sample-video', 4013, TRUE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO widget_name (widget_id, locale, value) VALUES
    (1379, 'en', 'Delivery'), (1362, 'en', 'Best buy'), (1363, 'en', 'Winter'), (1395, 'en', 'Contact us'),
    (1394, 'en', 'Name'), (1398, 'en', 'E-mail'), (1397, 'en', 'Password'), (1393, 'en', 'Message'), (1392, 'en', 'Gender'),
    (1550, 'en', 'Newsletter'), (1551, 'en', 'Contact me'), (1399, 'en', 'Birthday'), (1555, 'en', 'Best time to call'),
    (1554, 'en', 'Rating'), (1553, 'en', 'Quantity'), (1559, 'en', 'Send'), (1390, 'en', 'Colour'), (1391, 'en', 'Applied filters'),
    (1408, 'en', 'Our store'), (1378, 'en', 'Poll'), (1382, 'en', 'Gender'), (1383, 'en', 'Follow us'), (1385, 'en', 'Winter film');
INSERT INTO widget_content (widget_id, locale, value) VALUES
    (1379, 'en', '<p>Free delivery on orders over 100 USD.</p>'),
    (2374, 'en', '<p>Parkas for the coldest days.</p>'), (3374, 'en', '<p>Boots that keep you dry.</p>'),
    (1560, 'en', '<p class="hint">We answer within a day.</p>'),
    (1391, 'en', '<p>No filters applied.</p>'),
    (1374, 'en', '<p>Polar Apparel dresses you for the north since 1990.</p>'),
    (1378, 'en', '<p>Which season do you shop for?</p>'),
    (1380, 'en', '<a href="/blog.atom">Our feed</a>'),
    (1385, 'en', '<video controls="controls" width="320"><source src="/media/winter.mp4" type="video/mp4"/></video>');
INSERT INTO text_inputfield_widget_placeholder_lv (text_inputfield_widget_id, locale, value) VALUES (1394, 'en', 'Your name'), (1398, 'en', 'you@example.com');
INSERT INTO product_carousel_product (id, product) VALUES (1362, '10001');
INSERT INTO carousel_widget (carousel_id, widget_id, widget_order) VALUES (1363, 2374, 0), (1363, 3374, 1);
INSERT INTO dynamicform_inputfields (dynamicform_id, inputfield_id, inputfield_widget_order) VALUES
    (1395, 1394, 0), (1395, 1398, 1), (1395, 1397, 2), (1395, 1393, 3), (1395, 1392, 4), (1395, 1550, 5), (1395, 1551, 6),
    (1395, 1399, 7), (1395, 1368, 8), (1395, 1555, 9), (1395, 1554, 10), (1395, 1553, 11), (1395, 1560, 12), (1395, 1559, 13);
INSERT INTO inputfield_widget_validator (inputfield_widget_id, validator_id) VALUES (1394, 1556), (1398, 1556);
INSERT INTO radion_button_radio_inputfield_widget (radio_inputfield_widget_id, radion_button_id) VALUES (1551, 1552), (1551, 2552);
INSERT INTO googlemap_pins (googlemap_id, pin_id) VALUES (1408, 1409);
INSERT INTO social_cmslinks (social_id, link_id, link_widget_order) VALUES (1383, 1380, 0);
INSERT INTO cms_slot_widget (slot_id, widget_id, widget_order) VALUES
    (2353, 1374, 0), (2353, 1379, 1), (2353, 1362, 2), (2353, 1363, 3), (2353, 1395, 4), (2353, 1390, 5), (2353, 1391, 6),
    (2353, 1408, 7), (2353, 1378, 8), (2353, 1382, 9), (2353, 1383, 10), (2353, 1385, 11);
INSERT INTO category (dtype, id, code, catalog_version_id, weight) VALUES
    ('category', 101014, 'posts', 4013, 0), ('category', 102014, 'news', 4013, 0);
INSERT INTO category_name (category_id, locale, value) VALUES (101014, 'en', 'Posts'), (102014, 'en', 'News');
INSERT INTO blog_entry (id, code, catalog_version_id, active, publish_date, created_by, created_date) VALUES
    (1131, 'test-post', 4013, TRUE, '2024-05-01 10:00:00', 'admin', '2024-04-30 09:00:00'),
    (2131, 'winter-collection', 4013, TRUE, '2024-03-15 09:00:00', 'admin', '2024-03-14 09:00:00');
INSERT INTO blog_entry_name (blog_entry_id, locale, value) VALUES
    (1131, 'en', 'Hello from the north'), (2131, 'en', 'The winter collection is here');
INSERT INTO blog_entry_teaser_lv (blog_entry_id, locale, value) VALUES
    (1131, 'en', 'Our first post: who we are and what we make.'), (2131, 'en', 'Warm jackets and fleece for the cold months.');
INSERT INTO blog_entry_content (blog_entry_id, locale, value) VALUES
    (1131, 'en', '<p>Polar Apparel makes clothes for cold places. Here we tell you about them.</p>'),
    (2131, 'en', '<p>The winter collection brings new jackets, fleece and hats.</p>');
INSERT INTO blog_entry_categories (blog_entry_id, categories_id) VALUES (1131, 101014), (2131, 102014);

-- Recommendations (013): the customers' rating of the products of Mens, by which they are sorted
UPDATE product SET rating = 4.5 WHERE id = 1076;
UPDATE product SET rating = 3.8 WHERE id = 1081;

-- Wishlists (032): customer@shop.example's and test.customer@shop.example's default "customer-wishlist" and
-- alex@shop.example's "alex-wishlist", each with 10001-S; alex asked for wishlist reminders
INSERT INTO principal (dtype, id, code, display_name, first_name, last_name, encoded_password, login_disabled, customer_type, title_id) VALUES
    ('customer', 10003, 'test.customer@shop.example', 'Test Customer', 'Test', 'Customer', '{noop}pass1', FALSE, 'REGISTERED', 1007),
    ('customer', 11003, 'alex@shop.example', 'Alex Smith', 'Alex', 'Smith', '{noop}pass1', FALSE, 'REGISTERED', 1007);
INSERT INTO principal_user_group (user_id, user_group_id) VALUES (10003, 2005), (11003, 2005);
INSERT INTO notification_settings (id, code, wishlist) VALUES (1022, 'alex-notification-settings', TRUE);
UPDATE principal SET notification_settings_id = 1022 WHERE id = 11003;
INSERT INTO wishlist (id, code, name, description, user_id, "default", publicly_accessible) VALUES
    (1320, 'customer-wishlist', 'The Wishlist of Jane', 'Holds everything that Jane likes', 1003, TRUE, FALSE),
    (2320, 'customer-wishlist', 'The Wishlist of Test', 'Holds everything that Test likes', 10003, TRUE, FALSE),
    (3320, 'alex-wishlist', 'The Wishlist of Alex', 'Holds everything that alex likes', 11003, TRUE, FALSE);
INSERT INTO wishlist_entry (id, code, description, product_id, desired_quantity, added_date, wishlist_id) VALUES
    (1321, 'customer-entry', NULL, 2081, 1, '2024-01-01 10:00:00', 1320),
    (2321, 'test-customer-entry', NULL, 2081, 1, '2024-01-01 10:00:00', 2320),
    (3321, 'first-entry', 'Must buy these shoes', 2081, 1, '2024-01-01 10:00:00', 3320);
INSERT INTO email_message (id, code, subject, body) VALUES (2021, 'wishlist-reminder-email', 'Your wishlist [[${wishlist.name}]]',
    '<p>Dear [[${customer.displayName}]],</p><p>your wishlist [[${wishlist.name}]] still holds <span th:each="entry : ${wishlist.entries}">[[${entry.product.code}]] </span></p>');

-- Promotions: the site's promotion group and the rules of its KIE module, one generic rule per promotion
-- type, which reads the thresholds of the promotions that are given to it as facts. The promotions start
-- switched off.
INSERT INTO kie_module (id, code, artifact_id) VALUES (1170, 'promotion-rules', 'promotion-rules');
INSERT INTO brm_rule (id, code, kie_module_id, content) VALUES
    (1171, 'product-bogof-rule', 1170, 'package io.nemesis.platform.module.promotion.rules
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.ProductBOGOFPromotionDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionCartEntryDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto
rule "buy the active count of a product, get the reward count free"
when
    $promotion : ProductBOGOFPromotionDtoDefinition($codes : productCodes != null)
    CartDtoDefinition($entries : entries)
    $entry : PromotionCartEntryDtoDefinition(!free, entity.code memberOf $codes, quantity >= $promotion.potentialCountThreshold) from $entries
then
    insert(new PromotionRuleResultDto($promotion, $entry.getQuantity() >= $promotion.getActiveCountThreshold() ? PromotionResultTypeDto.FIRED : PromotionResultTypeDto.POTENTIAL,
            $entry.getEntryNumber(), "productBOGOFPromotionRuleResultActionExecutor"));
end
'),
    (2171, 'product-percentage-discount-rule', 1170, 'package io.nemesis.platform.module.promotion.rules
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.ProductPercentageDiscountPromotionDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionCartEntryDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto
rule "a percentage off a product from the active count on"
when
    $promotion : ProductPercentageDiscountPromotionDtoDefinition($codes : productCodes != null)
    CartDtoDefinition($entries : entries)
    $entry : PromotionCartEntryDtoDefinition(!free, entity.code memberOf $codes, quantity >= $promotion.potentialCountThreshold) from $entries
then
    insert(new PromotionRuleResultDto($promotion, $entry.getQuantity() >= $promotion.getActiveCountThreshold() ? PromotionResultTypeDto.FIRED : PromotionResultTypeDto.POTENTIAL,
            $entry.getEntryNumber(), "productPercentageDiscountPromotionRuleResultActionExecutor"));
end
'),
    (3171, 'product-fixed-price-rule', 1170, 'package io.nemesis.platform.module.promotion.rules
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.ProductFixedPricePromotionDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionCartEntryDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto
rule "a fixed price for a product from the active count on"
when
    $promotion : ProductFixedPricePromotionDtoDefinition($codes : productCodes != null)
    CartDtoDefinition($entries : entries)
    $entry : PromotionCartEntryDtoDefinition(!free, entity.code memberOf $codes, quantity >= $promotion.potentialCountThreshold) from $entries
then
    insert(new PromotionRuleResultDto($promotion, $entry.getQuantity() >= $promotion.getActiveCountThreshold() ? PromotionResultTypeDto.FIRED : PromotionResultTypeDto.POTENTIAL,
            $entry.getEntryNumber(), "productFixedPricePromotionRuleResultActionExecutor"));
end
'),
    (4171, 'order-threshold-free-gift-rule', 1170, 'package io.nemesis.platform.module.promotion.rules
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.OrderThresholdFreeGiftPromotionDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto
rule "a free gift from the active subtotal on"
when
    $promotion : OrderThresholdFreeGiftPromotionDtoDefinition()
    $cart : CartDtoDefinition(subTotal != null, subTotal.isGreaterThanOrEqualTo($promotion.potentialSubtotalThreshold))
then
    insert(new PromotionRuleResultDto($promotion, $cart.getSubTotal().isGreaterThanOrEqualTo($promotion.getActiveSubtotalThreshold()) ? PromotionResultTypeDto.FIRED : PromotionResultTypeDto.POTENTIAL,
            "freeGiftPromotionRuleResultActionExecutor"));
end
'),
    (5171, 'order-threshold-change-delivery-mode-rule', 1170, 'package io.nemesis.platform.module.promotion.rules
import io.nemesis.platform.module.commerce.facade.order.dto.CartDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.OrderThresholdChangeDeliveryModePromotionDtoDefinition
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultTypeDto
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto
rule "another delivery mode from the active subtotal on"
when
    $promotion : OrderThresholdChangeDeliveryModePromotionDtoDefinition()
    $cart : CartDtoDefinition(subTotal != null, subTotal.isGreaterThanOrEqualTo($promotion.potentialSubtotalThreshold))
then
    insert(new PromotionRuleResultDto($promotion, $cart.getSubTotal().isGreaterThanOrEqualTo($promotion.getActiveSubtotalThreshold()) ? PromotionResultTypeDto.FIRED : PromotionResultTypeDto.POTENTIAL,
            "changeDeliveryModePromotionRuleResultActionExecutor"));
end
');
INSERT INTO delivery_mode (dtype, id, code, active, net, amount) VALUES
    ('promotion_delivery_mode', 1229, 'next-day-free-delivery', TRUE, FALSE, 'USD 0');
INSERT INTO delivery_mode_name (delivery_mode_id, locale, value) VALUES (1229, 'en', 'Next day delivery, free');
INSERT INTO promotion (dtype, id, code, active, priority, brm_rule_id, potential_count_threshold, active_count_threshold,
    reward_count, val, amount, potential_subtotal_threshold, active_subtotal_threshold, product_id, quantity, delivery_mode_id) VALUES
    ('product_bogof_promotion', 1230, '10001-S-buy-2-get-1-free', FALSE, 1, 1171, 1, 2, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
    ('product_percentage_discount_promotion', 1235, '10-percent-off', FALSE, 2, 2171, 1, 2, NULL, 10, NULL, NULL, NULL, NULL, NULL, NULL),
    ('product_fixed_price_promotion', 1232, '10001-L-fixed-price', FALSE, 3, 3171, 1, 2, NULL, NULL, 'USD 20', NULL, NULL, NULL, NULL, NULL),
    ('order_threshold_free_gift_promotion', 1226, 'free-gift-for-order-bigger-than-a-hundred', FALSE, 4, 4171, NULL, NULL, NULL, NULL, NULL,
        'USD 200', 'USD 400', 102076, 1, NULL),
    ('order_threshold_change_delivery_mode_promotion', 1224, 'free-next-day-delivery-for-order-bigger-than-a-hundred', FALSE, 5, 5171, NULL, NULL,
        NULL, NULL, NULL, 'USD 200', 'USD 400', NULL, NULL, 1229);
INSERT INTO product_promotion_product (promotion_id, product_id) VALUES (1230, 102081), (1235, 101081), (1232, 104081);
INSERT INTO promotion_group (id, code) VALUES (1221, 'polarapparel-uk-promotions');
INSERT INTO promotion_group_promotion (promotion_group_id, promotion_id) VALUES (1221, 1230), (1221, 1235), (1221, 1232), (1221, 1226), (1221, 1224);
UPDATE site SET promotion_group_id = 1221, promotion_kie_module_id = 1170 WHERE id = 1010;
